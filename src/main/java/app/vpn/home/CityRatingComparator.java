/*
 * Orders city entries from best to worst. Each entry is a kotlin.Triple whose second element is a
 * CityWithOneServerVo. Keys are checked in turn, and the first difference decides. An entry that
 * is null or has no second element gets rating 0, rates of 1.0 and status 2, so it sorts behind
 * any entry whose real values beat those defaults.
 */
package app.vpn.home;

import com.miderex.vpnmaster.location.model.CityWithOneServerVo;

import java.util.Comparator;

public final class CityRatingComparator<T> implements Comparator {
  public static final CityRatingComparator instance = new CityRatingComparator<>();

  // Higher rating first, then lower error, drop and TCP failure rates, then status 1 first.
  @Override
  public int compare(Object obj1, Object obj2) {
    kotlin.Triple cityData1 = (kotlin.Triple) obj1;
    kotlin.Triple cityData2 = (kotlin.Triple) obj2;
    // Example: ratings 80 and 60 return -1 at once, so the 80 entry sorts first and no rate is
    // read.
    int rating1 = cityData1 != null && cityData1.getSecond() != null ? ((CityWithOneServerVo) cityData1.getSecond()).getTempRating() : 0;
    int rating2 = cityData2 != null && cityData2.getSecond() != null ? ((CityWithOneServerVo) cityData2.getSecond()).getTempRating() : 0;
    if (rating1 > rating2) {
      return -1;
    }
    if (rating1 < rating2) {
      return 1;
    }
    float errorRate1 = cityData1 != null && cityData1.getSecond() != null ? ((CityWithOneServerVo) cityData1.getSecond()).getErrorRate() : 1.0F;
    float errorRate2 = cityData2 != null && cityData2.getSecond() != null ? ((CityWithOneServerVo) cityData2.getSecond()).getErrorRate() : 1.0F;
    // Rates sort ascending: error rates 0.05 and 0.2 return -1, which puts the lower-error city
    // first. A NaN rate is neither greater nor less, so it ties and passes on to the next key.
    if (errorRate1 > errorRate2) {
      return 1;
    }
    if (errorRate1 < errorRate2) {
      return -1;
    }
    float dropRate1 = cityData1 != null && cityData1.getSecond() != null ? ((CityWithOneServerVo) cityData1.getSecond()).getDropRate() : 1.0F;
    float dropRate2 = cityData2 != null && cityData2.getSecond() != null ? ((CityWithOneServerVo) cityData2.getSecond()).getDropRate() : 1.0F;
    if (dropRate1 > dropRate2) {
      return 1;
    }
    if (dropRate1 < dropRate2) {
      return -1;
    }
    float tcpRate1 = cityData1 != null && cityData1.getSecond() != null ? ((CityWithOneServerVo) cityData1.getSecond()).getTcpFailRate() : 1.0F;
    float tcpRate2 = cityData2 != null && cityData2.getSecond() != null ? ((CityWithOneServerVo) cityData2.getSecond()).getTcpFailRate() : 1.0F;
    if (tcpRate1 > tcpRate2) {
      return 1;
    }
    if (tcpRate1 < tcpRate2) {
      return -1;
    }
    int status1 = cityData1 != null && cityData1.getSecond() != null ? ((CityWithOneServerVo) cityData1.getSecond()).getStatus() : 2;
    int status2 = 2;
    if (cityData2 != null && cityData2.getSecond() != null) {
      status2 = ((CityWithOneServerVo) cityData2.getSecond()).getStatus();
    }
    // Status matters only when exactly one side is 1. The pair (1, 3) gives -1 and (3, 1) gives 1,
    // while (1, 1) or (3, 4) give 0.
    if (status1 != 1 || status2 == 1) {
      return (status1 != 1 && status2 == 1) ? 1 : 0;
    }
    return -1;
  }
}
