/*
 * Orders AdItem candidates by four keys in turn: the repository's scene type for the provider, in
 * ascending order; providers that support banners first; the position of the country code in
 * AdsRepository.countryCodes; and premium items first.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Comparator;

public final class CandidateComparator<T> implements Comparator {
  public final AdsRepository repository;

  @Override
  public int compare(Object obj, Object obj2) {
    AdItem adItem = (AdItem) obj;
    AdItem adItem2 = (AdItem) obj2;
    int sceneType = this.repository.getSceneType(adItem.getProvider());
    int sceneType2 = this.repository.getSceneType(adItem2.getProvider());
    if (sceneType != sceneType2) {
      // The difference puts lower scene types first; for example, types 1 and 3 give -2.
      return sceneType - sceneType2;
    }
    boolean supportsBanner = AdsRepository.supportsBanner(this.repository, adItem.getProvider());
    boolean supportsBanner2 = AdsRepository.supportsBanner(this.repository, adItem2.getProvider());
    if (supportsBanner && !supportsBanner2) {
      return -1;
    }
    if (!supportsBanner && supportsBanner2) {
      return 1;
    }
    AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
    ArrayList<String> arrayList = AdsRepository.countryCodes;
    // Country codes missing from the list sort last
    int indexOf = arrayList.indexOf(adItem.getCountryCode());
    int indexOf2 = arrayList.indexOf(adItem2.getCountryCode());
    if (indexOf == -1 && indexOf2 == -1) {
      return 0;
    }
    if (indexOf == -1) {
      return 1;
    }
    if (indexOf2 == -1) {
      return -1;
    }
    // For example, indices 2 and 0 give 2, so the first item sorts after the second; equal indices
    // fall through to the premium check.
    int i = indexOf - indexOf2;
    if (i > 0) {
      return 1;
    }
    if (i >= 0) {
      boolean isPremium = adItem.isPremium();
      boolean isPremium2 = adItem2.isPremium();
      // Premium items sort ahead of the others; two premium items, or two standard ones, compare
      // equal.
      if (!(isPremium == isPremium2)) {
        if (!isPremium) {
          if (isPremium2) {
            return 1;
          }
          return 0;
        }
        return -1;
      }
      return 0;
    }
    return -1;
  }

  public CandidateComparator(AdsRepository adsRepository) {
    this.repository = adsRepository;
  }
}
