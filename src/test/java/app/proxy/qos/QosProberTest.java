/*
 * Tests QosProber two ways: medianRtt on fixed queues, and startProbing against a loopback UDP
 * socket that plays the local SOCKS5 relay. The probing test points VpnPaths.config at that
 * socket, launches startProbing in a coroutine stored in the prober's job, and collects each
 * callback's readings for the test thread to check. tearDown puts the shared config back and
 * closes the prober and the socket, so a test must create its prober through prober() for it to be
 * closed.
 */
package app.proxy.qos;

import static org.junit.Assert.*;

import android.content.Context;
import app.config.ProxyConfig;
import app.config.VpnPaths;
import com.miderex.core.model.Proxy;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.Unit;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The connected session's QoS guard: its median round trip and the figures its callbacks report. */
@RunWith(RobolectricTestRunner.class)
public class QosProberTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Captured when the test instance is built, before a test replaces the static config, so
   * tearDown can restore it for later tests.
   */
  private final ProxyConfig savedConfig = VpnPaths.config;
  private QosProber prober;
  private DatagramSocket relay;

  @After
  public void tearDown() {
    VpnPaths.config = savedConfig;
    if (prober != null) prober.close();
    if (relay != null) relay.close();
  }

  private QosProber prober() throws Exception {
    return prober = new QosProber(context, new Proxy("127.0.0.1", "pw", 8388, "aes-256-gcm", false, 1, 2,
        false, "us", null, false, false, false, false, null, false, false, false, null, 1500));
  }

  @Test
  public void medianRttTakesTheUpperMiddleAndIsMinusOneWhenEmpty() throws Exception {
    // Sorted, the queue is 10, 20, 30, 40; with four values the upper middle is the third, 30, not
    // the 25 an averaged median would give.
    assertEquals(30f, prober().medianRtt(new ConcurrentLinkedQueue<>(Arrays.asList(30, 10, 20, 40))), 0f);
    // An empty queue has no middle and yields -1.
    assertEquals(-1f, prober.medianRtt(new ConcurrentLinkedQueue<>()), 0f);
  }

  /** A local SOCKS5 UDP relay answers the first of a round's 19 queries once all 19 have come: every
   *  callback must read (loss 18/19, success 1/19, median, reachable), the order QosGuardFailHandler takes. */
  @Test
  public void progressAndRoundReportsGiveLossFirstThenSuccess() throws Exception {
    relay = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
    ProxyConfig c = VpnPaths.config;
    // Keeps every field of the current config except the first two, which now name the relay's
    // loopback address and port.
    VpnPaths.config = new ProxyConfig("127.0.0.1", relay.getLocalPort(), c.localDnsAddress, c.localDnsPort,
        c.tunAddress, c.vpnNormalAddress, c.vpnDnsAddress, c.localUSSocks5Address, c.localUSSocks5Port);
    QosProber p = prober();
    // Holds back every answer until all 19 datagrams of the round have arrived, then echoes only
    // the first. One round therefore ends with exactly one reply. Exceptions are ignored, such as
    // receive failing once tearDown closes the socket.
    new Thread(() -> {
      try {
        DatagramPacket first = new DatagramPacket(new byte[2048], 2048);
        relay.receive(first);
        for (int i = 1; i < 19; i++) relay.receive(new DatagramPacket(new byte[2048], 2048));
        // Sends the first datagram's bytes back unchanged to the address it came from.
        relay.send(new DatagramPacket(first.getData(), first.getLength(), first.getSocketAddress()));
      } catch (Exception ignored) {
      }
    }).start();
    // Synchronized because the callback adds from an IO dispatcher thread while the test thread
    // reads the size.
    List<float[]> calls = Collections.synchronizedList(new ArrayList<>());
    // Probes still in flight at close() fail; the guard's own job swallows that, as this handler does.
    p.job = BuildersKt.launch(GlobalScope.INSTANCE,
        Dispatchers.getIO().plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((ctx, e) -> Unit.INSTANCE)),
        CoroutineStart.DEFAULT, (scope, cont) -> p.startProbing((loss, success, median, reachable) -> {
          calls.add(new float[] {loss, success, median, reachable ? 1f : 0f});
          return Unit.INSTANCE;
        }, cont));
    // Polls every 20 ms for up to 500 rounds, about 10 s, until both callbacks have arrived.
    for (int i = 0; i < 500 && calls.size() < 2; i++) Thread.sleep(20);
    assertEquals(2, calls.size());
    for (float[] call : calls) {
      // With 18 of 19 queries unanswered, loss is 18/19 ≈ 0.947 and success is 1/19 ≈ 0.053, in
      // that order, for both callbacks.
      assertArrayEquals(new float[] {18f / 19, 1f / 19}, Arrays.copyOf(call, 2), 1e-6f);
      // A reply was received, so the median is a measured time and not the -1 that an empty queue
      // gives.
      assertTrue(call[2] >= 0f);
      assertEquals(1f, call[3], 0f);
    }
  }
}
