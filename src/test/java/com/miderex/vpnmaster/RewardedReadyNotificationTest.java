/*
 * Checks how a rewarded video's readiness reaches the user in three cases: the app in the
 * background, the dialog in front, and no dialog at all. Each test builds the app to Home through
 * AppHost and picks premium Tokyo. It then empties and locks the rewarded ad queue so the dialog
 * opens with no video. Finally it runs the main looper until the load is announced. Per-test setup
 * and teardown reset the shared ServerPrefs statics and the singleton RewardedDialogFragment. The
 * tests can therefore run in any order.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ads.AdsRepository;
import app.datasource.ServerPrefs;
import app.datasource.notification.NotificationChannels;
import app.home.coroutine.HomeFragment;
import app.location.select.RewardedDialogFragment;
import app.location.select.RewardedReadyFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rewarded dialog waits for its video, which is announced when it loads (the ordered broadcast
 * `android.harbour.ADLOADED_CHANGE`). A free user taps connect on a premium city with no premium
 * time, leaves the app, the video loads: the ready notification is posted, and its tap brings
 * HomeActivity back with `rewardedReady`, where the dialog tells the video is ready. In front, the
 * screen showing the dialog takes the announcement itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedReadyNotificationTest {

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /** A free user with no premium time (other tests of this JVM may have left either). */
  @Before
  public void setUp() {
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.canRefreshPremium = true;
  }

  /** The shared dialog is not left showing for the next test (the app dismisses it once a video is watched). */
  @After
  public void tearDown() {
    // The dialog is a static singleton; idling the looper lets the dismissal's fragment
    // transaction finish before the next test starts.
    RewardedDialogFragment.instance.dismissAllowingStateLoss();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void videoReadyInTheBackgroundIsNotifiedAndItsTapReturnsHome() {
    AppHost host = new AppHost();
    host.home();
    HomeActivity home = (HomeActivity) host.current;
    // The city the connect tap acts on, which the class comment describes as premium.
    ServerPrefs.INSTANCE.setUserSelectServer(new CityAndServersVo2(9, null, "Tokyo", "Japan", "jp", null, true));
    // The video loaded at the start was used up: its slot is empty and free for the next load.
    AdsRepository ads = AdsRepository.getInstance();
    ads.adQueues.get(15).getSecond().clear();
    ads.tryLock(ads.adQueues.get(15).getFirst());
    HomeFragment fragment = (HomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment");
    View button = fragment.requireView().findViewById(R.id.start_view);
    // A DOWN and UP at the same point, 50 ms apart, form one short tap on the connect view.
    long t = SystemClock.uptimeMillis();
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    // The user leaves the app while the dialog opens and its video loads (what ProcessLifecycleOwner's
    // ON_STOP runs); the main looper has not moved, so no video can have loaded yet.
    AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    app.onAppBackgrounded();
    // Idling shows the dialog while the app already counts as backgrounded, the case the
    // notification covers.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(RewardedDialogFragment.instance.isVisible());

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Keeps running the host until a notification is posted under the app's fixed NOTIFICATION_ID.
    host.until(() -> shadowOf(manager).getNotification(NotificationChannels.NOTIFICATION_ID) != null);
    Notification ready = shadowOf(manager).getNotification(NotificationChannels.NOTIFICATION_ID);
    assertEquals("The video is ready", ready.extras.getString(Notification.EXTRA_TITLE));
    // Reads the intent wrapped in the PendingIntent without sending it.
    Intent tap = shadowOf(ready.contentIntent).getSavedIntent();
    assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    assertTrue(tap.getBooleanExtra("rewardedReady", false));

    TextView content = RewardedDialogFragment.instance.requireView().findViewById(R.id.tv_rewarded_content);
    // Being in the background does not change the dialog's text; only the tap's return does.
    assertFalse(content.getText().toString().equals("The video is ready"));

    // The tap: the running HomeActivity (singleTop) gets the intent.
    app.onAppForegrounded();
    // Delivered to the same running HomeActivity, so the content view held above is the one the
    // intent must update.
    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tap);
    host.run(500);
    assertEquals("The video is ready", content.getText().toString());
    List<String> events = new ArrayList<>();
    // Names are gathered into a list so a failed assertion prints every logged event.
    for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app).getEvents()) events.add(e.name);
    // Both the notification being posted and its tap must have been logged.
    assertTrue(events.toString(), events.contains("rewarded_notification") && events.contains("ads_rewarded_notification_click"));
  }

  @Test
  public void videoReadyWhileTheDialogShowsOnLocationsIsToldInTheDialog() {
    AppHost host = new AppHost();
    host.home();
    LocationActivity loc = openDialogOnLocations(host);
    TextView content = RewardedDialogFragment.instance.requireView().findViewById(R.id.tv_rewarded_content);
    assertFalse(content.getText().toString().equals("The video is ready"));

    // In front, the dialog takes the announcement itself and changes its text.
    host.until(() -> content.getText().toString().equals("The video is ready"));
    NotificationManager manager = (NotificationManager) loc.getSystemService(Context.NOTIFICATION_SERVICE);
    // Checked after the text changed, so the announcement was already handled when no notification
    // is found.
    assertNull(shadowOf(manager).getNotification(NotificationChannels.NOTIFICATION_ID));
  }

  /**
   * With the dialog closed before its video loads, the screen in front shows the ready dialog; its
   * Get it plays the video, and once it is watched Home comes back with the hour of premium time.
   */
  @Test
  public void videoReadyWithNoDialogShowsTheReadyDialogWhoseVideoBringsHomeBack() {
    AppHost host = new AppHost();
    host.home();
    HomeActivity home = (HomeActivity) host.current;
    LocationActivity loc = openDialogOnLocations(host);
    // Closing the dialog before the video loads leaves no dialog to take the announcement.
    RewardedDialogFragment.instance.dismissAllowingStateLoss();
    shadowOf(Looper.getMainLooper()).idle();

    // The instance stays null until the ready dialog is first created, hence the null check before
    // isVisible.
    host.until(() -> RewardedReadyFragment.instance != null && RewardedReadyFragment.instance.isVisible());
    // It is shown over the screen in front, Locations, not over Home.
    assertEquals(loc, RewardedReadyFragment.instance.getActivity());
    RewardedReadyFragment.instance.requireView().findViewById(R.id.cv_rewarded_get).performClick();
    // Passes only once both hold: Home is current again and the premium time has been credited.
    host.until(() -> host.current == home && ServerPrefs.INSTANCE.getPremiumRemaining() > 3_500_000);
  }

  /**
   * Opens Locations from home, where a premium city on the free list opens the rewarded dialog
   * with no video loaded yet (the one loaded at the start was used up).
   */
  private static LocationActivity openDialogOnLocations(AppHost host) {
    // Taps the Home view whose id name is cl_select_location, then runs the host for 3000 ms so
    // Locations can start.
    host.tap("cl_select_location");
    host.run(3000);
    LocationActivity loc = (LocationActivity) host.current;
    AdsRepository ads = AdsRepository.getInstance();
    // The queue is emptied and locked after Locations has started, just before the city is tapped.
    ads.adQueues.get(15).getSecond().clear();
    ads.tryLock(ads.adQueues.get(15).getFirst());
    // Tapping Tokyo in the first list page opens the rewarded dialog.
    LocationJobTest.find(loc.fragments.get(0).getView(), "Tokyo").performClick();
    // Idles so the dialog is shown before returning; callers read the singleton dialog's view at
    // once.
    shadowOf(Looper.getMainLooper()).idle();
    return loc;
  }
}
