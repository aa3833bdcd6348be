/*
 * Opens LocationActivity on its premium page with a chosen amount of premium time left and a
 * chosen write time, then uses the Try row's rewarded ad and the Tokyo row. The time is written
 * straight to the premiumServerTime and lastPremiumServerUpdate preferences, and
 * ServerPrefs.getPremiumRemaining reads it back after the ad. Static ServerPrefs fields and the
 * AdsRepository singleton are reset on every open, so the ads hub loads its ad again and the user
 * counts as free.
 */
package com.miderex.vpnmaster.location.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdsRepository;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.location.adapter.ServerListAdapter;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miderex.vpnmaster.AppHost;
import com.miderex.vpnmaster.LocationJobTest;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Premium time on the premium page: a rewarded ad watched to its end adds an hour on top of the
 * time left, up to five hours; premium cities need time left, and lock again once it runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTimeTest {
  private static final long MINUTE = 60_000L;
  private AppHost host;
  private LocationActivity screen;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /** Premium time [left] (stored [ago] ms ago), then the location screen on its premium page. */
  private void open(long left, long ago) {
    // Written before the activity is built, so the screen reads these values when it starts.
    setTime(left, ago);
    // Nulling the server list keeps one test's loaded list from carrying over into the next.
    ServerPrefs.allServers = null;
    // A free user, whose ads hub loads the rewarded ad afresh, as in a new process (the VIP state
    // in memory and the hub are the process's, which tests share).
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
    AdsRepository.instance = null;
    AppHost.bindVpnService();
    // currentItem 1 selects the premium page; setup() takes the activity to resumed.
    screen = Robolectric.buildActivity(LocationActivity.class, new Intent().putExtra("currentItem", 1))
        .setup().get();
    host = new AppHost();
    host.current = screen;
    // Three seconds let the server list and the ad load before anything is tapped.
    host.run(3000);
  }

  private static void setTime(long left, long ago) {
    PrefsHolder.prefs.edit().putLong("premiumServerTime", left)
        .putLong("lastPremiumServerUpdate", System.currentTimeMillis() - ago).commit();
    ServerPrefs.canRefreshPremium = true;
  }

  private RecyclerView premiumList() {
    return screen.fragments.get(1).getView().findViewById(R.id.rv_select_location);
  }

  /** Watches a rewarded ad from the Try row (to its end unless [closeEarly]); the time left after. */
  private long watchAdOnTryRow(boolean closeEarly) {
    // Polls for up to 50 × 100 ms = 5 s until the full-screen ad has loaded.
    for (int i = 0; i < 50 && !AdsRepository.Companion.getInstance().hasLoadedFullScreen(); i++) {
      host.run(100);
    }
    ServerListAdapter.TrialViewHolder tryRow =
        (ServerListAdapter.TrialViewHolder) premiumList().findViewHolderForAdapterPosition(0);
    assertTrue(tryRow.enabled);
    tryRow.tryBackground.performClick();
    if (closeEarly) RewardedAd.closeBeforeEnd();
    // 2.5 seconds for the ad to finish and the time left to be stored.
    host.run(2500);
    return ServerPrefs.INSTANCE.getPremiumRemaining();
  }

  @Test
  public void anAdAddsAnHourToTheTimeLeftWhichTheTryRowCountsDown() {
    open(30 * MINUTE, 0);
    long left = watchAdOnTryRow(false);
    // 30 + 60 = 90 minutes; up to 30 s less allows for time spent while the test ran.
    assertTrue(String.valueOf(left), left > 90 * MINUTE - 30_000 && left <= 90 * MINUTE);
    TextView time = premiumList().findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.tv_time_remain_content);
    // 90 minutes less the seconds spent reads "01 : 29 : ss", or "01 : 28 : ss" if more than a
    // minute has gone by.
    assertTrue(time.getText().toString(), time.getText().toString().matches("01 : 2[89] : \\d\\d"));
  }

  @Test
  public void anAdAddsNoMoreThanFiveHoursInAll() {
    open(270 * MINUTE, 0);
    long left = watchAdOnTryRow(false);
    // 270 + 60 = 330 minutes is capped at 300, five hours.
    assertTrue(left > 300 * MINUTE - 30_000 && left <= 300 * MINUTE);
  }

  @Test
  public void anAdClosedBeforeItsEndAddsNothing() {
    open(30 * MINUTE, 0);
    long left = watchAdOnTryRow(true);
    // Closed early, the time stays at 30 minutes less the time spent.
    assertTrue(left > 30 * MINUTE - 30_000 && left <= 30 * MINUTE);
  }

  @Test
  public void premiumCityAsksForAnAdOnceTheTimeHasRunOut() {
    // A minute stored two minutes ago: run out.
    open(MINUTE, 2 * MINUTE);
    FragmentManager dialogs = screen.fragments.get(1).getChildFragmentManager();
    tapTokyo();
    // With the time run out, tapping the city opens WatchVideoAdsFragment instead of picking it.
    assertNotNull(dialogs.findFragmentByTag("WatchVideoAdsFragment"));
    dialogs.findFragmentByTag("WatchVideoAdsFragment").getView().findViewById(R.id.iv_close).performClick();
    // Five minutes left: offered more time first.
    setTime(5 * MINUTE, 0);
    tapTokyo();
    assertNotNull(dialogs.findFragmentByTag("PremiumServerDialog"));
    ((DialogFragment) dialogs.findFragmentByTag("PremiumServerDialog")).dismissAllowingStateLoss();
    // Half an hour left: picked at once.
    setTime(30 * MINUTE, 0);
    tapTokyo();
    // With enough time, the city is returned as the activity result and the screen finishes.
    assertTrue(screen.isFinishing());
    CityAndServersVo2 city = shadowOf(screen).getResultIntent().getParcelableExtra("city");
    assertEquals("Tokyo", city.getCityName());
  }

  private void tapTokyo() {
    // The row is found by its text within the premium page, and 500 ms let the tap's dialog or
    // result come through.
    LocationJobTest.find(screen.fragments.get(1).getView(), "Tokyo").performClick();
    host.run(500);
  }
}
