/*
 * Robolectric tests that open the location screen from home's location row, pick free or premium
 * cities, and check what home then shows and connects to. Before each test the served server list
 * is saved and the in-memory list, ping results, premium-refresh flag and ads hub are reset, so
 * the list comes from the server and the rewarded ad loads afresh. After each test the list file
 * is restored, any connect started is stopped and the picked city is forgotten. The free-city test
 * points the list at a local listening socket and at a closed port, so one ping succeeds and one
 * fails. Helpers scroll a page's list to find a city row by name and read the activity's result
 * intent.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdsRepository;
import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking a server location from the home screen's location row, and unlocking a premium one with
 * a rewarded ad.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
  /**
   * The served server list file; tests may rewrite or delete it, and restoreList writes it back.
   */
  private Path list;
  /**
   * The file's bytes as shipped, read before each test and written back after it.
   */
  private byte[] served;
  /**
   * The home activity from openLocations; pick() checks that control returns to it.
   */
  private Activity home;
  private AppHost host;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Before
  public void keepList() throws Exception {
    list = AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json");
    served = Files.readAllBytes(list);
    // A list a former test kept in memory would show before the server's.
    ServerPrefs.allServers = null;
    // Cleared so the ping wait below counts only this test's results.
    ServerPrefs.lastPingMap.clear();
    ServerPrefs.canRefreshPremium = true;
    // The ads hub, a singleton, loads the rewarded ad afresh, as in a new process.
    AdsRepository.instance = null;
  }

  @After
  public void restoreList() throws Exception {
    Files.write(list, served);
    // A connect that a pick started is stopped before the next test.
    if (host != null) host.stopVpn();
    AppHost.forgetPickedCity();
  }

  /** Home, then the location screen opened from its location row. */
  private AppHost openLocations() {
    host = new AppHost();
    host.home();
    home = host.current;
    host.tap("cl_select_location");
    host.run(3000);
    assertEquals(LocationActivity.class, host.current.getClass());
    return host;
  }

  @Test
  public void twoFreeCitiesPickedInTurnBecomeTheHomeScreensServer() throws Exception {
    // Port 0 lets the system choose a free port; the socket stays open for the whole test, so
    // connections to Frankfurt's server succeed.
    try (ServerSocket frankfurt = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      // Frankfurt's server answers on this machine; Paris's port is closed.
      int closed;
      // The socket is closed as soon as its port is read, leaving a port number nothing listens
      // on.
      try (ServerSocket paris = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
        closed = paris.getLocalPort();
      }
      String text = new String(served, StandardCharsets.UTF_8);
      // Replacing these two strings points Frankfurt's server at the open socket and Paris's at
      // the closed port.
      Files.write(list, text.replace("18101", String.valueOf(frankfurt.getLocalPort()))
          .replace("18801", String.valueOf(closed)).getBytes(StandardCharsets.UTF_8));
      AppHost host = openLocations();
      LocationActivity loc = (LocationActivity) host.current;
      View free = page(loc, 0);
      // Each row shown pings its city's server: Frankfurt's answers, Paris's does not.
      TextView parisPing = find(free, "Paris").findViewById(R.id.delay_time_tv);
      // Polls for up to 50 × 100 ms, that is 5 s, until both cities have a ping result.
      for (int i = 0; i < 50 && ServerPrefs.lastPingMap.size() < 2; i++) host.run(100);
      assertTrue(ServerPrefs.lastPingMap.get("Frankfurt-101") >= 0);
      // Results are keyed by city and server, such as "Paris-801"; a failed ping is stored as -1
      // and the row shows "NaN".
      assertEquals(-1, (int) ServerPrefs.lastPingMap.get("Paris-801"));
      assertEquals("NaN", parisPing.getText().toString());
      assertFalse(AppHost.server.requests("/v1/lightsail/papp/pa/v3/dist").isEmpty());
      // a group's title row comes before its cities
      assertEquals(0, ((RecyclerView) free.findViewById(R.id.rv_select_location)).getAdapter().getItemViewType(0));

      pick(host, loc, 0, "Frankfurt");
      assertTrue(host.texts().contains("Frankfurt-101"));
      assertEquals("Frankfurt", ServerPrefs.INSTANCE.getUserSelectServer().getCityName());
      // Home connects to the picked city.
      host.until(() -> VpnManager.getInstance().isConnected() && host.vpnService.currentProxy.getCityId() == 1);

      // The Locations tab opens the same screen.
      host.tap("ll_menu_location");
      host.run(3000);
      // host.current is now the second location screen, opened from the Locations tab.
      click(page((LocationActivity) host.current, 0), "London");
      // Home reconnects once Frankfurt's session has ended, not while it ends.
      host.until(() -> VpnManager.getInstance().isConnecting());
      // While reconnecting, the service's session port is 0: Frankfurt's session has ended before
      // London's starts.
      assertEquals(0, host.vpnService.sessionPort);
      assertTrue(host.texts().contains("London-501"));
      assertEquals("London", ServerPrefs.INSTANCE.getUserSelectServer().getCityName());
      assertEquals(home, host.current);
      // The Quick tab goes back to the quick connect.
      host.tap("ll_menu_main");
      assertTrue(host.texts().contains("Quick connect"));
      // The quick tab leaves no effective server, so the next connect is a quick connect again.
      assertNull(ServerPrefs.INSTANCE.getEffectiveServer());
    }
  }

  @Test
  public void premiumCityWithNoTimeLeftIsPickedOnceAnAdIsWatchedToItsEnd() {
    AppHost host = openLocations();
    LocationActivity loc = (LocationActivity) host.current;
    // No premium time yet, so picking Tokyo must ask for an ad first.
    assertEquals(0, ServerPrefs.INSTANCE.getPremiumRemaining());
    click(page(loc, 1), "Tokyo");
    host.run(1000);
    Fragment watch = dialog(loc, 1, "WatchVideoAdsFragment");
    assertNotNull(watch);
    // Tapping before the ad has loaded would not play it, so the test waits for it.
    waitForRewardedAd(host);
    watch.getView().findViewById(R.id.iv_try_background).performClick();
    host.run(1500);
    // One hour of premium time, counting down.
    long left = ServerPrefs.INSTANCE.getPremiumRemaining();
    // One hour is 3,600,000 ms; the 30 s margin allows for the time spent since the reward.
    assertTrue(left > 3_570_000 && left <= 3_600_000);
    // Dismissing the success dialog is what finishes the screen with Tokyo as its result.
    dialog(loc, 1, "RewardedOkFragment").getView().findViewById(R.id.tv_connection_success_ok).performClick();
    host.run(300);
    CityAndServersVo2 city = result(loc);
    assertEquals("Tokyo", city.getCityName());
    assertTrue(city.isPremium());
    // Home connects to it, not to the quick connect's choice.
    host.until(() -> VpnManager.getInstance().isConnected() && host.vpnService.currentProxy.getCityId() == 40);
  }

  @Test
  public void premiumCityOnTheFreeListIsPickedOnceTheDialogsAdIsWatchedToItsEnd() {
    AppHost host = openLocations();
    LocationActivity loc = (LocationActivity) host.current;
    // Tokyo is premium even on the free list, so the tap opens the rewarded dialog instead of
    // picking at once.
    click(page(loc, 0), "Tokyo");
    host.run(1000);
    Fragment dialog = dialog(loc, 0, "RewardedDialogFragment");
    waitForRewardedAd(host);
    dialog.getView().findViewById(R.id.cv_rewarded).performClick();
    host.run(1500);
    assertEquals("Tokyo", result(loc).getCityName());
  }

  @Test
  public void listThatFailsToLoadLeavesOnlyQuickConnect() throws Exception {
    // With the file gone the server has no list to serve, though the request is still made.
    Files.delete(list);
    AppHost host = openLocations();
    LocationActivity loc = (LocationActivity) host.current;
    assertFalse(AppHost.server.requests("/v1/lightsail/papp/pa/v3/dist").isEmpty());
    // Newlines are turned into "|" so the whole screen text compares as one line: only the header
    // and quick connect remain.
    assertEquals("Back|Locations|Refresh|Quick connect (fastest location)|",
        host.texts().replace('\n', '|'));
    // The premium page's list has no rows.
    assertEquals(0, ((RecyclerView) page(loc, 1).findViewById(R.id.rv_select_location)).getChildCount());
  }

  private static void waitForRewardedAd(AppHost host) {
    // Polls for up to 5 s; the assertion after the loop fails the test if the ad never loaded.
    for (int i = 0; i < 50 && !AdsRepository.Companion.getInstance().hasLoadedFullScreen(); i++) {
      host.run(100);
    }
    assertTrue(AdsRepository.Companion.getInstance().hasLoadedFullScreen());
  }

  /** Picks [name] on page [index]; the host hands the result to the home screen. */
  private void pick(AppHost host, LocationActivity loc, int index, String name) {
    click(page(loc, index), name);
    // The 1300 ms gives the screen time to finish and hand its result to home.
    host.run(1300);
    assertTrue(loc.isFinishing());
    assertEquals(home, host.current);
  }

  private static CityAndServersVo2 result(LocationActivity loc) {
    assertTrue(loc.isFinishing());
    // The picked city comes back with RESULT_OK in the result intent's "city" extra.
    assertEquals(Activity.RESULT_OK, shadowOf(loc).getResultCode());
    Intent data = shadowOf(loc).getResultIntent();
    return data.getParcelableExtra("city");
  }

  private static View page(LocationActivity loc, int index) {
    // Index 0 is the free page and 1 the premium page, as the tests use them.
    return loc.fragments.get(index).getView();
  }

  private static Fragment dialog(LocationActivity loc, int page, String tag) {
    return loc.fragments.get(page).getChildFragmentManager().findFragmentByTag(tag);
  }

  private static void click(View page, String name) {
    find(page, name).performClick();
  }

  /** The row of [page]'s list that shows city [name], scrolled to. */
  public static View find(View page, String name) {
    RecyclerView rows = page.findViewById(R.id.rv_select_location);
    for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
      // Each position is scrolled to, then measured and laid out at the list's current size, so
      // the new rows are attached at once instead of on a later frame.
      rows.scrollToPosition(position);
      rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
      rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
      for (int i = 0; i < rows.getChildCount(); i++) {
        TextView label = rows.getChildAt(i).findViewById(R.id.tv_city_name);
        // contentEquals compares the label's CharSequence text with the name; the first row
        // matching it is returned, or the test fails once every position has been tried.
        if (label != null && name.contentEquals(label.getText())) return rows.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + name);
  }
}
