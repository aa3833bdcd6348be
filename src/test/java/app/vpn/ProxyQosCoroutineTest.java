/*
 * Measures one proxy per test with ProxyQosCoroutine and checks the ProxyQos it returns. measure
 * builds the proxy on a given loopback port, wraps it in a QosTestTask on a Robolectric
 * AppVpnService, and runs the coroutine to completion with runBlocking. It takes the ProxyQos from
 * the second element of the Triple the coroutine returns. The three cases are a listening port, a
 * port nothing listens on, and a device with no network.
 */
package app.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import app.dns.ChannelMonitor;
import com.miderex.core.model.*;
import com.miderex.vpnmaster.AppVpnService;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One proxy of a QoS test run: six TCP connects give its ping, error rate (failed / sent), drop rate and status. */
@RunWith(RobolectricTestRunner.class)
public class ProxyQosCoroutineTest {
  private final AppVpnService service = Robolectric.buildService(AppVpnService.class).get();
  private final ChannelMonitor monitor = new ChannelMonitor(Dispatchers.getIO());

  @After
  public void stopMonitor() {
    monitor.start(Dispatchers.getIO());
  }

  private ProxyQos measure(int port) throws Exception {
    Proxy proxy = new Proxy("127.0.0.1", "pw", port, "aes-256-gcm", false, 7, 9, false, "de", null,
        false, false, false, false, null, false, false, false, null, 1500);
    QosTestTask task = new QosTestTask(service, null, new Ref.ObjectRef<>(), null);
    // The file argument is named "unused"; these cases never read it.
    ProxyQosCoroutine job = new ProxyQosCoroutine(proxy, null, task, GlobalScope.INSTANCE, monitor, new File("unused"));
    // invoke is a suspend function, so it is called directly with runBlocking's continuation. The
    // raw cast lets Java pass that continuation in.
    return (ProxyQos) ((Triple<?, ?, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> job.invoke((Continuation) cont))).getSecond();
  }

  @Test
  public void reachableProxyGetsStatusOneNoErrorsAndItsPing() throws Exception {
    // A backlog of 50 lets the kernel complete the six connects without the test ever calling
    // accept.
    try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
      ProxyQos qos = measure(server.getLocalPort());
      assertEquals(1, qos.getStatus());
      assertEquals(0f, qos.getErrorRate(), 0f);
      assertEquals(0f, qos.getDropRate(), 0f);
      // The ping must be a measured value: at least 0 and under 3000.
      assertTrue("ping " + qos.getPing(), qos.getPing() >= 0f && qos.getPing() < 3000f);
    }
  }

  @Test
  public void refusedProxyGetsStatusZeroPingMinusTwoAndFullErrorAndDropRates() throws Exception {
    int port;
    // Binds to get a free port and then closes it, so connects to that port are refused.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      port = closed.getLocalPort();
    }
    ProxyQos qos = measure(port);
    assertEquals(0, qos.getStatus());
    // When every connect fails the ping is -2, and all six sent attempts failing gives an error
    // rate of 6/6 = 1.
    assertEquals(-2f, qos.getPing(), 0f);
    assertEquals(1f, qos.getErrorRate(), 0f);
    assertEquals(1f, qos.getDropRate(), 0f);
  }

  @Test
  public void withoutNetworkNothingIsSentAndThePingIsMinusOne() throws Exception {
    // With no networks nothing is sent. The ping is -1, and the error rate is 0 because no attempt
    // failed. The port passed to measure therefore does not matter.
    shadowOf(service.getSystemService(ConnectivityManager.class)).clearAllNetworks();
    ProxyQos qos = measure(1);
    assertEquals(0, qos.getStatus());
    assertEquals(-1f, qos.getPing(), 0f);
    assertEquals(0f, qos.getErrorRate(), 0f);
  }
}
