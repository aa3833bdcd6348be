package app.ads;

import d2.v.b.j;

public final class AdsRepositoryCompanion {
  public AdsRepositoryCompanion(d2.v.b.f fVar) {
  }

  public final AdsRepository getInstance() {
    if (AdsRepository.instance == null) {
      synchronized (AdsRepository.class) {
        // The second null check runs under the class lock, so two threads passing the first check
        // create only one AdsRepository.
        if (AdsRepository.instance == null) {
          AdsRepository.instance = new AdsRepository(null);
        }
      }
    }
    AdsRepository adsRepository = AdsRepository.instance;
    j.c(adsRepository);
    return adsRepository;
  }
}
