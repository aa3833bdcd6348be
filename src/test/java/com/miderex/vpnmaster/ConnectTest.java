/*
 * Connects from the home screen against a server list the stub server answers from dist.json; each
 * test rewrites that file with writeList. setUp clears the static caches an earlier test may have
 * filled and opens a loopback socket that acts as the answering proxy. tearDown restores the list
 * and closes the socket. The first two tests go through the UI with openHome and
 * tapConnectAndAllow. The last two skip the UI: withTun gives the bound service a tun and a proxy,
 * and startVpn is called directly. await advances the main looper but never follows started
 * activities; awaitStarted drains them instead.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.ads.AdsRepository;
import app.config.VpnPaths;
import app.datasource.ServerPrefs;
import app.home.coroutine.ConnectionFailFragment;
import app.home.coroutine.HomeFragment;
import app.guard.GuardedProcessPool;
import app.proxy.qos.Tun2SocksServer;
import app.vpn.BaseVpnService;
import app.vpn.StartLocalServersErrorTask;
import app.vpn.home.VpnManager;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.home.ui.activity.UsageActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Connecting from the home screen's button: the VPN consent, the server list from the stub
 * server, the server the VPN service is handed, the connection on the host's stand-in tun and
 * native processes, the confirmed stop and the usage report; the failure home shows for an empty
 * list, and the service's stops when tun2socks takes no tun or a native process cannot start.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
  /**
   * The stub data folder outlives each test, so the original list is restored in tearDown.
   */
  private byte[] shippedList;
  private ServerSocket server;
  private AppHost host;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Before
  public void setUp() throws Exception {
    shippedList = Files.readAllBytes(AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json"));
    // The server list cached in ServerPrefs by an earlier test of this JVM: none, as on a fresh install.
    ServerPrefs.allServers = null;
    ServerPrefs.allServersUpdateTime = null;
    ServerPrefs.cacheExpired = null;
    // The no-backup paths VpnPaths cached for an earlier test's app: none, as in a new process.
    VpnPaths.sockPathFile = null;
    VpnPaths.protectFile = null;
    VpnPaths.analyseFile = null;
    // The ads hub, a singleton, holds no ad an earlier test loaded, as in a new process.
    AdsRepository.instance = null;
    // A free loopback port that is listening but never accepts. Connections to it still complete
    // into the backlog.
    server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
  }

  @After
  public void tearDown() throws Exception {
    Files.write(AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json"), shippedList);
    if (server != null) server.close();
  }

  /**
   * The user's whole connection: the answering server of a two-city list is chosen, the service
   * starts ss-local and tun2socks (the host's stand-ins) on the tun and tells the app it is
   * connected; the button's stop asks, the user confirms, and after the stop ad the usage report
   * of the connection opens.
   */
  @Test
  public void connectPicksTheAnsweringServerAndTheConfirmedStopOpensTheUsageReport() throws Exception {
    int closedPort;
    // The port is taken and released at once, so nothing listens there and connections are
    // refused.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = closed.getLocalPort();
    }
    // Two cities: city 7 on the listening socket, and city 9 on the refused port.
    writeList(city(7, "Los Angeles", 71, server.getLocalPort()) + "," + city(9, "Seattle", 91, closedPort));
    HomeFragment home = openHome();
    List<String> actions = new ArrayList<>();
    // Records every action message. containsAll below checks that each was seen, without checking
    // the order.
    home.getViewModel().get_actionMessage().observeForever(actions::add);

    tapConnectAndAllow();
    await(() -> VpnManager.getInstance().isConnected(), 30_000);

    assertFalse(AppHost.server.requests("/v1/lightsail/papp/pa/v3/dist").isEmpty());
    // The service was handed the server that answers, not the one that does not.
    assertEquals(server.getLocalPort(), host.vpnService.currentProxy.getPort());
    assertEquals(7, host.vpnService.currentProxy.getCityId());
    assertNotNull(host.vpnService.vpnInterface);
    // The local SOCKS5 port from the config answers once ss-local is up.
    await(() -> socksAnswers(VpnPaths.config.localSocks5Port), 10_000);
    assertTrue(actions.toString(), actions.containsAll(List.of("com.vpnmaster.vpn.ACTION_VPN_CONNECTING",
        "com.vpnmaster.vpn.ACTION_FETCH_SERVERS", "com.vpnmaster.vpn.ACTION_ESTABLISH_SERVICE",
        "com.vpnmaster.vpn.ACTION_VPN_SUCCESS")));
    // 1.5 s lets the timer show a seconds value, matched as "00 : 00 : " followed by two digits.
    host.run(1500);
    assertTrue(((TextView) home.requireView().findViewById(R.id.tv_connect_description)).getText()
        .toString().matches("00 : 00 : \\d\\d"));
    // The ongoing notification shows the server's country and the connection's time.
    View status = shadowOf(host.vpnService).getLastForegroundNotification().contentView
        .apply(RuntimeEnvironment.getApplication(), null);
    assertEquals("Connected to US", ((TextView) status.findViewById(R.id.titan)).getText().toString());
    View expanded = shadowOf(host.vpnService).getLastForegroundNotification().bigContentView
        .apply(RuntimeEnvironment.getApplication(), null);
    assertEquals("VPN Client|Connected", ((TextView) expanded.findViewById(R.id.title)).getText() + "|"
        + ((TextView) expanded.findViewById(R.id.titan)).getText());
    assertTrue(((TextView) status.findViewById(R.id.time)).getText().toString().matches("\\d+s"));

    // The second tap on the button asks for confirmation; btnDone confirms the stop.
    host.tap("start_view");
    host.run(1000);
    host.tap("btnDone");
    Intent report = awaitStarted(i -> i.getComponent() != null
        && i.getComponent().getClassName().equals(UsageActivity.class.getName()));
    assertEquals(1, BaseVpnService.stateCode);
    assertNull(host.vpnService.vpnInterface);
    assertTrue(actions.toString(), actions.containsAll(List.of("com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING",
        "com.vpnmaster.vpn.ACTION_VPN_STOP")));
    // awaitStarted consumed the report intent, so the activity is built from it here.
    UsageActivity usage = Robolectric.buildActivity(UsageActivity.class, report).setup().get();
    assertEquals("UNITED STATES", text(usage, R.id.tv_usage_country));
    assertEquals("127.0.0.1", text(usage, R.id.tv_country_ip));
    // A low rating offers feedback.
    usage.findViewById(R.id.group_layout).performClick();
    usage.findViewById(R.id.btn_rating_feedback).performClick();
    // The start was not followed, so it is read off the usage activity's queue.
    assertEquals(FeedbackActivity.class.getName(),
        shadowOf(usage).getNextStartedActivity().getComponent().getClassName());
  }

  /** With no server in the list the VPN service is never started, and home shows the failure. */
  @Test
  public void emptyServerListShowsTheFailure() throws Exception {
    // An empty string gives "s":[], a list with no city.
    writeList("");
    HomeFragment home = openHome();
    tapConnectAndAllow();
    await(() -> home.getChildFragmentManager().findFragmentByTag(ConnectionFailFragment.TAG) != null, 30_000);
    assertFalse(AppHost.server.requests("/v1/lightsail/papp/pa/v3/dist").isEmpty());
    assertNull(host.vpnService.currentProxy);
    assertFalse(VpnManager.getInstance().isConnecting());
  }

  /**
   * A tun2socks that never takes the tun (here one that does not listen on its socket): after the
   * hand-off's retries the service stops with reason 33, ends the processes and the app hears that
   * the connection ended.
   */
  @Test
  public void tunThatCannotBeHandedToTun2socksStopsTheService() throws Exception {
    HomeFragment home = openHome();
    BaseVpnService service = withTun();
    // Overwrites libbcde.so with a script that only sleeps. The process it starts stays alive for
    // 60 s but never listens.
    Files.writeString(Paths.get(service.getApplicationInfo().nativeLibraryDir, "libbcde.so"),
        "#!/bin/sh\nexec sleep 60\n");
    BaseVpnService.startVpn(service, List.of(service.currentProxy));
    await(() -> socksAnswers(VpnPaths.config.localSocks5Port), 10_000);
    // Kept before the stop, so its end can be checked after the pool lets go of it.
    Process ssLocal = service.processRunner.processes.get("libabcd.so").process;
    // Waits until the third value of the traffic callback reaches 33.
    await(() -> home.getViewModel().getOnTrafficCallLive().getValue() != null
        && home.getViewModel().getOnTrafficCallLive().getValue().getThird() == 33, 15_000);

    assertEquals(33, BaseVpnService.stateCode);
    await(() -> service.vpnInterface == null, 5_000);
    await(() -> !ssLocal.isAlive(), 5_000);
    // The user did not stop it: no usage report opens.
    assertNull(shadowOf(host.current).getNextStartedActivity());
  }

  /** An ss-local that cannot start (none in the native library folder) stops the service with reason 32. */
  @Test
  public void nativeProcessThatCannotStartStopsTheService() throws Exception {
    HomeFragment home = openHome();
    BaseVpnService service = withTun();
    // delete() returns true only if the file existed, so this also checks that the app had
    // installed it.
    assertTrue(new File(service.getApplicationInfo().nativeLibraryDir, "libabcd.so").delete());
    // tun2socks exists already, so startVpn starts only ss-local.
    service.processRunner = new GuardedProcessPool(new StartLocalServersErrorTask(service, null));
    service.tunnelSupervisor = new Tun2SocksServer(service, service.processRunner, service.vpnInterface, () -> null);
    BaseVpnService.startVpn(service, List.of(service.currentProxy));
    await(() -> home.getViewModel().getOnTrafficCallLive().getValue() != null, 10_000);

    assertEquals(32, home.getViewModel().getOnTrafficCallLive().getValue().getThird().intValue());
    assertEquals(32, BaseVpnService.stateCode);
    assertNull(service.vpnInterface);
  }

  /** The service as it stands when the tun is up: a tun (a file here) and the chosen server. */
  private BaseVpnService withTun() throws Exception {
    BaseVpnService service = host.vpnService;
    File tun = File.createTempFile("tun", null);
    // The temp file is opened read-write as the service's tun descriptor.
    service.vpnInterface = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    service.currentProxy = new Proxy("127.0.0.1", "p", server.getLocalPort(), "aes-256-gcm", false, 7, 71, false,
        "us", null, false, false, false, false, null, false, false, false, null, 1500);
    return service;
  }

  /** True when a SOCKS5 server on the loopback port accepts a client without authentication. */
  private static boolean socksAnswers(int port) {
    try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
      // The SOCKS5 greeting: version 5, one method, method 0 (no authentication). A reply of 5, 0
      // accepts it. A short read at end of stream fails the comparison.
      s.getOutputStream().write(new byte[] {5, 1, 0});
      return Arrays.equals(new byte[] {5, 0}, s.getInputStream().readNBytes(2));
    } catch (IOException e) {
      return false;
    }
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String city(int id, String name, int serverId, int port) {
    // Backslash-escaped quotes keep the conf a JSON string inside the list. For example, city(7,
    // "Los Angeles", 71, port) gives one server, 71, at that port.
    String conf = "{\\\"server\\\":\\\"127.0.0.1\\\",\\\"server_port\\\":" + port
        + ",\\\"password\\\":\\\"p\\\",\\\"method\\\":\\\"aes-256-gcm\\\"}";
    return "{\"cid\":" + id + ",\"cty\":\"" + name + "\",\"crty\":\"United States\",\"abrv\":\"us\","
        + "\"isp\":false,\"vps\":[{\"id\":" + serverId + ",\"ss\":\"90\",\"conf\":\"" + conf + "\"}]}";
  }

  private void writeList(String cities) throws Exception {
    Files.write(AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json"),
        ("{\"e\":0,\"cp\":0,\"s\":[" + cities + "],\"p\":[]}").getBytes(StandardCharsets.UTF_8));
  }

  private HomeFragment openHome() {
    host = new AppHost();
    host.home();
    // HomeActivity holds the home fragment under this tag.
    Fragment home = ((FragmentActivity) host.current).getSupportFragmentManager().findFragmentByTag("HomeFragment");
    return (HomeFragment) home;
  }

  /**
   * A short tap on the connect button, as a finger gives it (it reacts to touches, not clicks),
   * then the user allows the VPN on the system's consent screen (HomeActivity's request 3).
   */
  private void tapConnectAndAllow() throws Exception {
    host.tap("start_view");
    // The consent intent from VpnService.prepare is the one with no component.
    Intent consent = awaitStarted(i -> i.getComponent() == null);
    // With the prepare result cleared, later prepare calls report consent as given. Then RESULT_OK
    // reaches the activity as the user's allow.
    ShadowVpnService.setPrepareResult(null);
    shadowOf(host.current).receiveResult(consent, Activity.RESULT_OK, null);
  }

  /**
   * Runs the main looper until the current activity starts an activity that matches. Home's own
   * permission intent (CLEAR_TOP | SINGLE_TOP) goes, on a device, to the running HomeActivity.
   */
  private Intent awaitStarted(java.util.function.Predicate<Intent> match) throws Exception {
    // A one-slot array lets the lambda set the result.
    Intent[] found = new Intent[1];
    await(() -> {
      // Drains every queued start, keeping the last one that matches. Non-matching ones, such as
      // home's own permission intent, are discarded.
      for (Intent i; (i = shadowOf(host.current).getNextStartedActivity()) != null; ) {
        if (match.test(i)) found[0] = i;
      }
      return found[0] != null;
    }, 10_000);
    return found[0];
  }

  private static void await(BooleanSupplier done, long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    while (!done.getAsBoolean()) {
      // Fails with "timed out" once the deadline passes. Each round advances the looper clock by
      // 10 ms and sleeps 10 ms of wall time.
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
  }
}
