/*
 * Checks that session logs reach the stub server's log paths and that the upload queue keeps,
 * retries or drops rows correctly. The first test drives a real connect through AppHost and polls
 * until a "conn" upload appears. The second seeds the Room log table directly and runs single
 * upload passes. Room must not run on the main thread, so database work and upload passes run
 * through onWorker. onWorker keeps the Robolectric main looper turning while it waits, so any work
 * posted there can still finish.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.analysis.AnalysisLoader;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;
import app.vpn.home.VpnManager;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * The logs of a session: the connect report a connect leaves is kept as a Room log row and uploaded through ReportApi to its log path; the upload queue's rules.
 * On this host every server is 127.0.0.1, so the API client's base-URL rewrite (by host) puts the
 * log paths under base_url's path.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
  /**
   * Prefix of every log upload path. Stripping it leaves the log's own path; for example,
   * "/v1/lightsail/log/conn" becomes "conn".
   */
  private static final String LOG = "/v1/lightsail/log/";

  @BeforeClass
  public static void startServer() throws Exception {
    // Starts the JVM-wide stub server on the first call only, and writes the Remote Config
    // settings that point the app at it.
    AppHost.server();
  }

  @Before
  public void setUp() {
    // The device's draw from 1..10000 that the logs' probability_config thresholds are held against.
    ServerPrefs.probability = 1;
    // Clears the server list an earlier test in this JVM may have cached in a static, so the list
    // is fetched anew.
    ServerPrefs.allServers = null;
  }

  @Test
  public void connectIsReportedToTheLogServer() throws Exception {
    // Index into the server's received requests, so that later only this test's requests are read.
    int before = AppHost.server.received.size();
    // The stub server answers the server-list request from this file. It is rewritten below and
    // restored in finally, because every later test in the JVM reads the same folder.
    Path list = AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json");
    byte[] shipped = Files.readAllBytes(list);
    AppHost host = new AppHost();
    // Port 0 picks a free loopback port. The OS completes connections into the backlog of 50 even
    // though nothing ever accepts them.
    try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      // The conf is built with backslash-escaped quotes because it is embedded as a JSON string
      // value inside the list's JSON below.
      String conf = "{\\\"server\\\":\\\"127.0.0.1\\\",\\\"server_port\\\":" + proxy.getLocalPort()
          + ",\\\"password\\\":\\\"p\\\",\\\"method\\\":\\\"aes-256-gcm\\\"}";
      // A list with one city (id 7) and one server (id 71) that points at the listening socket.
      // The second assertion below looks for exactly these ids.
      Files.write(list, ("{\"e\":0,\"cp\":0,\"p\":[],\"s\":[{\"cid\":7,\"cty\":\"Los Angeles\",\"crty\":\"United States\","
          + "\"abrv\":\"us\",\"isp\":false,\"vps\":[{\"id\":71,\"ss\":\"90\",\"conf\":\"" + conf + "\"}]}]}")
          .getBytes(StandardCharsets.UTF_8));
      host.home();
      // Count of "conn" uploads before the connect, so the wait below can detect a new one.
      int conns = AppHost.server.requests(LOG + "conn").size();
      // The user taps connect and allows the VPN on the consent screen.
      host.tap("start_view");
      // follow() starts each activity the app asks for and allows the VPN consent screen. It
      // returns the current activity, which is never null here, so the wait really depends on
      // isConnected.
      await(() -> host.follow() != null && VpnManager.getInstance().isConnected(), 30_000);

      // Each poll first runs one upload pass; upload() always returns true, so the request count
      // is checked after that pass.
      await(() -> upload() && AppHost.server.requests(LOG + "conn").size() > conns, 10_000);
    } finally {
      // The VPN is stopped before the next test starts.
      host.stopVpn();
      Files.write(list, shipped);
    }
    List<String> sent = new ArrayList<>();
    for (StubServer.Request r : AppHost.server.received.subList(before, AppHost.server.received.size())) {
      // Stores each log upload as its path then its decoded block, for example "conn {...}", so
      // the assertions can match both parts at once.
      if (r.path.startsWith(LOG)) sent.add(r.path.substring(LOG.length()) + " " + block(r));
    }
    // The connect report: a success (s 1, no error e 0); and the QoS report of the server the
    // service was handed.
    assertTrue(sent.toString(), sent.stream().anyMatch(b -> b.startsWith("conn ")
        && b.contains("\"e\":0") && b.contains("\"s\":1") && b.contains("\"n\":500")));
    assertTrue(sent.toString(), sent.stream().anyMatch(b -> b.startsWith("scon ") && b.contains("\"v\":71,\"c\":7")));
    // Accepted rows leave the queue.
    assertFalse(types().contains("connOverview"));
  }

  /** Accepted rows are deleted, a row whose upload fails stays and goes on a later pass, a row of no log type is dropped. */
  @Test
  public void uploadQueueKeepsRetriesAndDrops() throws Exception {
    Path disc = AppHost.data.resolve("v1/lightsail/log/disc.json");
    byte[] answer = Files.readAllBytes(disc);
    // Without its answer file the stub server has no answer for the disc path, so the disconnect
    // row's upload fails.
    Files.delete(disc);
    try {
      onWorker(() -> {
        LogDao logs = AnalysisRepository.getInstance().database().logDao();
        // Rows are inserted on the worker thread because Room refuses main-thread access.
        logs.insert(new LogEntity("usageRating", "{\"r\":5}"));
        logs.insert(new LogEntity("disconnect", "{\"u\":\"x\"}"));
        // A type that matches no log: the upload pass removes the row without any assertion on a
        // request for it.
        logs.insert(new LogEntity("notALog", "{}"));
        return null;
      });
      int sent = AppHost.server.requests(LOG + "disc").size();
      upload();
      List<String> kept = types();
      assertTrue(kept.toString(), kept.contains("disconnect") && !kept.contains("usageRating") && !kept.contains("notALog"));
      assertTrue(AppHost.server.requests(LOG + "rate").stream().anyMatch(r -> block(r).equals("{\"r\":5}")));
      // The failed upload was still attempted, because the count of disc requests grew.
      assertTrue(AppHost.server.requests(LOG + "disc").size() > sent);
    } finally {
      // The answer file is restored even if an assertion fails, so later passes and tests can
      // succeed.
      Files.write(disc, answer);
    }
    // A second pass with the answer restored delivers the kept row, and the row leaves the queue.
    upload();
    assertFalse(types().contains("disconnect"));
    assertTrue(AppHost.server.requests(LOG + "disc").stream().anyMatch(r -> block(r).equals("{\"u\":\"x\"}")));
  }

  /**
   * Returns the URL-decoded value of the block query parameter, or null if there is none. For
   * example, "a=1&block=%7B%22r%22%3A5%7D" yields {"r":5}.
   */
  private static String block(StubServer.Request r) {
    for (String p : r.query.split("&")) {
      if (p.startsWith("block=")) return URLDecoder.decode(p.substring(6), StandardCharsets.UTF_8);
    }
    return null;
  }

  private static List<String> types() throws Exception {
    return onWorker(() -> {
      List<String> out = new ArrayList<>();
      // Reads the type of every queued row, in the order the DAO returns them.
      for (LogEntity l : AnalysisRepository.getInstance().database().logDao().getLogs(-1)) out.add(l.getType());
      return out;
    });
  }

  /** One pass of the program's upload loop. */
  private static boolean upload() throws Exception {
    // runBlocking runs the suspend upload to completion on the worker thread. A fresh
    // AnalysisLoader is built each time around the shared repository.
    onWorker(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> new AnalysisLoader(AnalysisRepository.getInstance()).upload(c)));
    // Always true, so the call can be chained inside an await condition.
    return true;
  }

  /** Runs off the main thread (Room refuses it), the main looper turning meanwhile. */
  private static <T> T onWorker(Callable<T> work) throws Exception {
    FutureTask<T> task = new FutureTask<>(work);
    new Thread(task).start();
    // Polls while turning the main looper, so work the task posts there can run. task.get() then
    // rethrows any failure of the work as an ExecutionException.
    await(task::isDone, 30_000);
    return task.get();
  }

  private static void await(Callable<Boolean> done, long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    // Each round fails once the deadline has passed, advances the looper clock by 10 ms, and
    // sleeps 10 ms of wall time.
    while (!done.call()) {
      assertFalse("timed out", System.currentTimeMillis() > end);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
  }
}
