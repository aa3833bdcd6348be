/*
 * Checks the premium time that ServerPrefs reports back. Each case goes through one helper. The
 * helper first writes a stored amount and the moment it was stored into shared preferences, then
 * reads the value straight away, so every assertion allows for the few milliseconds between the
 * write and the read.
 */
package app.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The premium time left (getPremiumRemaining): what was stored, less the time since, 0 to 5 h. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRemainingTest {

  /**
   * Writes stored milliseconds and a store time storedAgo ms in the past, then sets
   * canRefreshPremium to true before every read.
   */
  private static long remaining(long stored, long storedAgo) {
    PrefsHolder.prefs.edit().putLong("premiumServerTime", stored)
        .putLong("lastPremiumServerUpdate", System.currentTimeMillis() - storedAgo).commit();
    ServerPrefs.canRefreshPremium = true;
    return ServerPrefs.INSTANCE.getPremiumRemaining();
  }

  @Test
  public void timeLeftCountsDownFromTheStoredTimeWithinZeroToFiveHours() {
    long left = remaining(60_000, 20_000);
    // 60 000 stored 20 000 ms ago leaves 40 000. The lower bound allows up to 1 s to pass between
    // the write and the read.
    assertTrue(left > 39_000 && left <= 40_000);
    // Run out: it stays at 0 rather than going below.
    assertEquals(0, remaining(60_000, 120_000));
    // More than five hours stored: five hours left.
    left = remaining(6 * 3_600_000L, 0);
    assertTrue(left > 5 * 3_600_000L - 1_000 && left <= 5 * 3_600_000L);
  }
}
