/*
 * Drives the app through Robolectric with AppHost, against the server that AppHost starts once for
 * the class. With no stored preferences, a launch stops on WelcomeActivity and shows the consent
 * text, and tapping agree moves to HomeActivity. With isFirstInApp written as false, the consent
 * text is skipped and home follows after the splash. The last test checks the home screen's button
 * size and placement, the rate labels fed through the fragment's live data, and the drawer's
 * Premium entry.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.home.coroutine.HomeFragment;
import com.miderex.core.analyse.Traffic;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlin.Triple;
import org.robolectric.RuntimeEnvironment;

/** The program's start: onboarding on the first launch, the splash on later ones, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @BeforeClass
  public static void startServer() throws Exception {
    // Runs once before any test in the class, so every launch below has the served data to reach.
    AppHost.server();
  }

  @Test
  public void firstLaunchShowsOnboardingAndAgreeLeadsHome() {
    AppHost host = new AppHost();
    host.launch();
    // The argument is in milliseconds; 300 gives the launch time to put up the first screen before
    // its class and texts are read.
    host.run(300);
    assertTrue(host.current instanceof WelcomeActivity);
    assertTrue(host.texts().contains("Agree and continue"));
    host.tap("tv_agree");
    // Two seconds cover the move from the welcome screen to home after agreeing.
    host.run(2000);
    assertEquals(HomeActivity.class, host.current.getClass());
    assertTrue(host.texts().contains("Tap to connect"));
  }

  @Test
  public void laterLaunchGoesFromTheSplashToHome() {
    Context app = RuntimeEnvironment.getApplication();
    // This is the default-named preferences file (package name plus "_preferences"); commit() is
    // synchronous, so both values are stored before the launch reads them.
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putBoolean("isFirstInApp", false)
        // installed today: no start-up ad yet
        .putLong("install", System.currentTimeMillis()).commit();
    AppHost host = new AppHost();
    host.launch();
    host.run(300);
    assertTrue(host.current instanceof WelcomeActivity);
    assertTrue(!host.texts().contains("Agree and continue"));
    // Eight seconds let the splash run its course before home is checked.
    host.run(8000);
    assertEquals(HomeActivity.class, host.current.getClass());
  }

  /**
   * Home on the default screen: the whole connect button shows; the rates show what the service
   * reports; Back shows the menu and the Premium tab opens the premium page.
   */
  @Test
  public void homeShowsTheConnectButtonTheRatesAndItsTabsLeadOn() {
    AppHost host = new AppHost();
    host.home();
    View button = host.current.findViewById(R.id.start_view);
    int[] at = new int[2];
    button.getLocationInWindow(at);
    // The button must be exactly 240dp tall, turned into pixels with the display density: 240 ×
    // 1.0 = 240 px at a density of 1, or 480 px at 2.
    assertEquals(Math.round(240 * button.getResources().getDisplayMetrics().density), button.getHeight());
    // Its top (at[1]) and its bottom must both lie inside the decor view's height, so no part of
    // the button is cut off.
    assertTrue(at[1] >= 0 && at[1] + button.getHeight() <= host.current.getWindow().getDecorView().getHeight());

    // The service's traffic report gets its rates after it is made, as TrafficMonitor sets them.
    Traffic traffic = new Traffic();
    // Rates are in bytes per second: 20 × 1024 = 20480 must read "20KB/s", and 3 × 1024 = 3072
    // must read "3KB/s".
    traffic.setRxRate(20 * 1024);
    traffic.setTxRate(3 * 1024);
    HomeFragment home = (HomeFragment) ((FragmentActivity) host.current).getSupportFragmentManager()
        .findFragmentByTag("HomeFragment");
    // Setting the value that the fragment observes updates the rate labels at once; only the
    // Triple's first item is filled and the other two are null.
    home.getViewModel().getGlStatusMessage().setValue(new Triple<>(traffic, null, null));
    assertEquals("20KB/s", ((TextView) host.current.findViewById(R.id.tv_connect_traffic_download)).getText().toString());
    assertEquals("3KB/s", ((TextView) host.current.findViewById(R.id.tv_connect_traffic_upload)).getText().toString());

    host.tap("iv_back_to_menu");
    host.run(500);
    // Opening the drawer shifts its first child, the content, to the right, so a positive
    // translationX means the menu is showing.
    assertTrue(((ViewGroup) host.current.findViewById(R.id.drawerLayout)).getChildAt(0).getTranslationX() > 0);
    host.tap("ll_menu_premium");
    host.run(1000);
    assertEquals(VipPriceListActivity.class, host.current.getClass());
  }
}
