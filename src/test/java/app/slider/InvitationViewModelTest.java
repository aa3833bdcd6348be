/*
 * Tests InvitationViewModel's ad-free rules: how left-over seconds become whole days, and how
 * applyAdsFreeState writes the "v" and "vu" preferences, ServerPrefs.premiumSynced and
 * lastPingCount, and PayRepository's VIP state. Each test starts with nulled singletons and reset
 * ServerPrefs fields, as a new process would, and the same fields are cleared afterwards. VIP
 * state is read only after the main looper has been drained.
 */
package app.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.pay.PayRepository;
import com.miderex.vpnmaster.AppHost;
import com.miderex.vpnmaster.slider.model.InvitationInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invite-days rules: left-over ad-free time in days, and the VIP state it grants or takes back. */
@RunWith(RobolectricTestRunner.class)
public class InvitationViewModelTest {
  private InvitationViewModel vm;
  private SharedPreferences prefs;

  @BeforeClass
  public static void startServer() throws Exception {
    // Called once for the class, before any test builds the view model.
    AppHost.server();
  }

  /** A new process, whose repositories are built once Remote Config is fetched, as on a device. */
  @Before
  public void freshProcess() throws InterruptedException {
    AppHost.awaitRemoteConfig();
    ServerPrefs.premiumSynced = false;
    ServerPrefs.lastPingCount = 0;
    InvitationViewModel.instance = null;
    PayRepository.instance = null;
    // Built only after both singletons are nulled, so it holds no state from an earlier test.
    vm = InvitationViewModel.getInstance();
    prefs = PrefsHolder.prefs;
  }

  @After
  public void noVipLeftBehind() {
    // Runs work still queued on the main looper so it cannot land in the next test.
    shadowOf(Looper.getMainLooper()).idle();
    ServerPrefs.premiumSynced = false;
    ServerPrefs.lastPingCount = 0;
    InvitationViewModel.instance = null;
  }

  @Test
  public void leftOverSecondsRoundUpToWholeAdsFreeDays() {
    // 90000 s is about 1.04 days, which rounds up to 2. Exactly 86400 s is one full day and stays
    // 1.
    assertEquals(2, info(90000L).getNoAdsLeftOverDays());
    assertEquals(1, info(86400L).getNoAdsLeftOverDays());
    // Any positive remainder, even one second, shows the ad-free offer. Zero and null do not.
    assertTrue(info(1L).showNoAds());
    assertFalse(info(0L).showNoAds());
    assertFalse(info(null).showNoAds());
  }

  @Test
  public void adsFreeDaysGrantTheInvitationVipOnceAndTheirEndTakesItBack() {
    // 259200 s is three days of ad-free time.
    vm.setInvitationInfo(info(259200L));
    vm.applyAdsFreeState(true);
    assertEquals(259200L, prefs.getLong("v", 0));
    assertTrue(ServerPrefs.premiumSynced);
    // Granting sets both lastPingCount and "vu" to 2, and the VIP state reads 1.
    assertEquals(2, ServerPrefs.lastPingCount);
    assertEquals(2, prefs.getInt("vu", 0));
    assertEquals(Integer.valueOf(1), vipState());

    // With no left-over time, turning the state off puts every field back to 0: "v",
    // premiumSynced, lastPingCount, "vu" and the VIP state.
    vm.setInvitationInfo(info(null));
    vm.applyAdsFreeState(false);
    assertEquals(0L, prefs.getLong("v", -1));
    assertFalse(ServerPrefs.premiumSynced);
    assertEquals(0, ServerPrefs.lastPingCount);
    assertEquals(0, prefs.getInt("vu", -1));
    assertEquals(Integer.valueOf(0), vipState());
  }

  @Test
  public void aSubscriberIsNeitherMarkedInvitedNorDowngraded() {
    // A stored "vu" of 1 marks a subscriber. Granting still raises lastPingCount to 2 but leaves
    // "vu" at 1, and revoking clears neither premiumSynced nor lastPingCount.
    prefs.edit().putInt("vu", 1).commit();
    vm.applyAdsFreeState(true);
    assertEquals(1, prefs.getInt("vu", 0));
    assertEquals(2, ServerPrefs.lastPingCount);
    vm.applyAdsFreeState(false);
    assertTrue(ServerPrefs.premiumSynced);
    assertEquals(2, ServerPrefs.lastPingCount);
    assertEquals(1, prefs.getInt("vu", 0));
  }

  private static Integer vipState() {
    // Drains the main looper first so any VIP update queued there is visible in the LiveData.
    shadowOf(Looper.getMainLooper()).idle();
    return PayRepository.getInstance().getVipStateLiveData().getValue();
  }

  private static InvitationInfo info(Long leftOverSeconds) {
    // Only the left-over seconds vary between calls; every other field is fixed.
    return new InvitationInfo(0, "MX7Q2K", 0, 9, leftOverSeconds);
  }
}
