/*
 * Drives a full app start through AppHost and checks which activity is reached and which start-up
 * ads are reported. Each test starts as a later start of a fresh process: singletons are nulled,
 * the first-run flag is false, and the install time is two days earlier. The shipped ad list is
 * saved before each test so a test may delete it, and it is written back afterwards along with the
 * ServerPrefs fields. eventsBefore records the analytics event count first, so startUpAdsShown
 * sees only this test's events.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import app.ads.AdRepository;
import app.ads.AdsRepository;
import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;
import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads for a free user at a later start: the splash shows the start-up ad, and home opens once it is
 * closed; a VIP goes home with no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private static final String AD_LIST = "v1/lightsail/v2/ad/list.json";
  private byte[] shippedList;
  private int eventsBefore;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Before
  public void laterStartOfAFreshProcess() throws Exception {
    // Saved so restore can write the list back after a test deletes it.
    shippedList = Files.readAllBytes(AppHost.data.resolve(AD_LIST));
    AdsRepository.instance = null;
    AdRepository.Companion.setInstance(null);
    AppDatabase.instance = null;
    VpnManager.instance = null;
    AppApplication.pending.set(false);
    ServerPrefs.clickCountTotal = -1;
    Context app = RuntimeEnvironment.getApplication();
    // The install time is 2 × 86,400,000 ms, two days, before now.
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
        .putBoolean("isFirstInApp", false)
        .putLong("install", System.currentTimeMillis() - 2 * 86_400_000L).commit();
    eventsBefore = FirebaseAnalytics.getInstance(app).getEvents().size();
  }

  @After
  public void restore() throws Exception {
    Files.write(AppHost.data.resolve(AD_LIST), shippedList);
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
  }

  /** Without house ads the start-up ad is an AdMob interstitial; home opens once it closes. */
  @Test
  public void freeUsersLaterStartShowsTheStartUpAdThenHome() throws Exception {
    // With the ad list gone, the server offers no house ads.
    Files.delete(AppHost.data.resolve(AD_LIST));
    AppHost host = new AppHost();
    host.launch();
    // After 2 s the splash is still showing. After 3 s more the ad has run and closed and home is
    // open, with type 11 as the only start-up ad.
    host.run(2000);
    assertTrue(host.current instanceof WelcomeActivity);
    host.run(3000);
    assertEquals(HomeActivity.class, host.current.getClass());
    assertEquals(List.of(11), startUpAdsShown());
  }

  /**
   * A house ad cached by an earlier start (its images loaded then) comes first: it opens full
   * screen, and its close button leads home.
   */
  @Test
  public void cachedHouseAdIsTheStartUpAdAndClosingItLeadsHome() throws Exception {
    // The shipped list's JSON is parsed as a single HarbourAdEntity, which becomes the cached ad.
    HarbourAdEntity cached = new Gson().fromJson(new String(shippedList, "UTF-8"), HarbourAdEntity.class);
    // upin is set one hour, 3,600,000 ms, ahead of now.
    cached.setUpin(System.currentTimeMillis() + 3_600_000L);
    // A mutable list with load cid 101, given to the entity before it is saved.
    cached.setLoadCids(new ArrayList<>(List.of(101)));
    // Room is written off the main thread, as the app does.
    Executors.newSingleThreadExecutor()
        .submit(() -> AdRepository.Companion.getOrCreateInstance().saveAd(203, cached)).get();
    AppHost host = new AppHost();
    host.launch();
    host.run(5000);
    assertEquals(HarbourInterstitialActivity.class, host.current.getClass());
    // The full-screen ad shows the cached entity's title, and the start-up placement reports type
    // 203.
    assertEquals("Puzzle Harbour", ((TextView) host.current.findViewById(R.id.texttitle)).getText().toString());
    assertEquals(List.of(203), startUpAdsShown());
    // Tapping the close button must lead on to home within 1 s.
    host.tap("imageclose");
    host.run(1000);
    assertEquals(HomeActivity.class, host.current.getClass());
  }

  /** A VIP (as a purchase leaves it) starts with no ad at all, house ads on the server or not. */
  @Test
  public void vipsLaterStartShowsNoAd() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // A "vu" of 1, together with lastPingCount 1 and premiumSynced true, is the VIP state a
    // purchase leaves.
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
        .putInt("vu", 1).commit();
    ServerPrefs.lastPingCount = 1;
    ServerPrefs.premiumSynced = true;
    AppHost host = new AppHost();
    host.launch();
    host.run(5000);
    assertEquals(HomeActivity.class, host.current.getClass());
    assertEquals(List.of(), startUpAdsShown());
    // Neither the house ad type 203 nor type 11 was even loaded.
    assertFalse(AdsRepository.getInstance().hasLoadedAd(203) || AdsRepository.getInstance().hasLoadedAd(11));
  }

  /** The ad types the start-up placement (scene 15) reported as shown since the test began. */
  private List<Integer> startUpAdsShown() {
    List<FirebaseAnalytics.Event> events =
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents();
    List<Integer> types = new ArrayList<>();
    // Skips the events logged before this test began.
    for (FirebaseAnalytics.Event e : events.subList(eventsBefore, events.size())) {
      Bundle p = e.params;
      // Counts only show_ads_event events for scene 15, collecting their ad types in the order
      // they were logged.
      if (e.name.equals("show_ads_event") && p.getInt("scene") == 15) types.add(p.getInt("ads_type"));
    }
    return types;
  }
}
