/*
 * Calls updateVipStatus with a subscription flag and a forced-check flag. It then reads back the
 * stored vu value, ServerPrefs.lastPingCount, premiumSynced and the vip-state LiveData. Apart from
 * the flags, the inputs are the preferences and InvitationViewModel's invitation info, which the
 * tests set directly. AppHost's server is started once, and each test waits for Remote Config
 * before fetching the repository. noVip resets the shared statics after each test.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.slider.InvitationViewModel;
import com.miderex.vpnmaster.AppHost;
import com.miderex.vpnmaster.slider.model.InvitationInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PayRepository.updateVipStatus: "vu" 1 for a subscriber, 2 for invitation no-ads days, else 0. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVipStatusTest {
  private PayRepository repository;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /** As on a device, the repository's servers are known once Remote Config is fetched. */
  @Before
  public void configFetched() throws InterruptedException {
    AppHost.awaitRemoteConfig();
    repository = PayRepository.getInstance();
  }

  @After
  public void noVip() {
    // These statics and the singleton view model outlive a test, so each is reset.
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
    InvitationViewModel.getInstance().setInvitationInfo(null);
  }

  @Test
  public void anActiveSubscriptionMakesAVip() {
    repository.updateVipStatus(true, false);
    // With an active subscription, vu and lastPingCount both become 1, premiumSynced is set, and
    // the LiveData reads 1.
    assertEquals(1, vu());
    assertEquals(1, ServerPrefs.lastPingCount);
    assertTrue(ServerPrefs.premiumSynced);
    assertEquals(1, vipState());
  }

  @Test
  public void withoutASubscriptionInvitationDaysKeepNoAdsElseVipEnds() {
    PrefsHolder.prefs.edit().putInt("vu", 1).commit();
    ServerPrefs.lastPingCount = 1;
    // three no-ads days left from invitations
    InvitationViewModel.getInstance().setInvitationInfo(new InvitationInfo(0, "code", 1, 3, 3 * 86_400L));
    repository.updateVipStatus(false, false);
    assertEquals(2, vu());
    assertEquals(2, ServerPrefs.lastPingCount);
    // vu 2 still gives a vip state of 1.
    assertEquals(1, vipState());

    // an invitation VIP stays one, whatever the invitation says now
    InvitationViewModel.getInstance().setInvitationInfo(null);
    repository.updateVipStatus(false, false);
    assertEquals(2, vu());
    assertEquals(2, ServerPrefs.lastPingCount);

    // a subscriber with no days left loses VIP; a forced check reports -1
    ServerPrefs.lastPingCount = 1;
    PrefsHolder.prefs.edit().putInt("vu", 1).commit();
    InvitationViewModel.getInstance().setInvitationInfo(new InvitationInfo(0, "code", 0, 0, 0L));
    repository.updateVipStatus(false, true);
    assertEquals(0, vu());
    assertEquals(0, ServerPrefs.lastPingCount);
    assertFalse(ServerPrefs.premiumSynced);
    assertEquals(-1, vipState());
    repository.updateVipStatus(false, false);
    // Without the forced check, the same inputs report 0 instead of -1.
    assertEquals(0, vipState());
  }

  private static int vu() {
    return PrefsHolder.prefs.getInt("vu", 0);
  }

  private int vipState() {
    // Runs pending main-looper work before the LiveData is read, so the latest state is visible.
    shadowOf(Looper.getMainLooper()).idle();
    return repository.getVipStateLiveData().getValue();
  }
}
