/*
 * Lazily builds the single AdsRepository using double-checked locking on AdsRepository.class. The
 * repeated null check inside the lock stops two threads that both saw null from each building a
 * repository.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public class AdsRepositoryCompanion {
  public AdsRepositoryCompanion(kotlin.jvm.internal.DefaultConstructorMarker fVar) {
  }

  public final AdsRepository getInstance() {
    if (AdsRepository.instance == null) {
      synchronized (AdsRepository.class) {
        if (AdsRepository.instance == null) {
          AdsRepository.instance = new AdsRepository(null);
        }
      }
    }
    AdsRepository adsRepository = AdsRepository.instance;
    Intrinsics.checkNotNull(adsRepository);
    return adsRepository;
  }
}
