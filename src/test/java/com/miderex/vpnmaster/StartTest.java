package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: onboarding on the first launch, the splash on later ones, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Test
  public void firstLaunchShowsOnboardingAndAgreeLeadsHome() {
    AppHost host = new AppHost();
    host.launch();
    host.run(300);
    assertTrue(host.current instanceof WelcomeActivity);
    assertTrue(host.texts().contains("Agree and continue"));
    host.tap("tv_agree");
    host.run(2000);
    assertEquals(HomeActivity.class, host.current.getClass());
    assertTrue(host.texts().contains("Tap to connect"));
  }

  @Test
  public void laterLaunchGoesFromTheSplashToHome() {
    Context app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putBoolean("isFirstInApp", false)
        // installed today: no start-up ad yet
        .putLong("install", System.currentTimeMillis()).commit();
    AppHost host = new AppHost();
    host.launch();
    host.run(300);
    assertTrue(host.current instanceof WelcomeActivity);
    assertTrue(!host.texts().contains("Agree and continue"));
    host.run(8000);
    assertEquals(HomeActivity.class, host.current.getClass());
  }
}
