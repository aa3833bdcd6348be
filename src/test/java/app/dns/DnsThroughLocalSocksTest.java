/*
 * Runs one query end to end. setUp starts a loopback DNS server thread that records each question
 * name and answers with 10.0.0.7. It then runs libabcd.so as a child process on a free port and
 * builds a DnsRelay that uses that port for both SOCKS endpoints. The test binds a
 * DatagramChannel, runs DnsChannelLoop on it inside the relay's scope, and sends it a plain DNS
 * query. tearDown stops the relay before killing the process and closing the server.
 */
package app.dns;

import static org.junit.Assert.*;

import app.ads.CoroutineUtils;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.AppVpnService;
import java.io.File;
import java.net.*;
import java.nio.channels.DatagramChannel;
import java.util.Arrays;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xbill.DNS.*;
import org.xbill.DNS.Record;

/**
 * A DNS query sent to the relay's listening port, as tun2socks sends it, goes upstream in a SOCKS5
 * UDP request through the app's ss-local (the stand-in in the native library folder, started with
 * the service's listen arguments) to a DNS server on this machine, and its answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsThroughLocalSocksTest {
  private final InetAddress loopback = InetAddress.getLoopbackAddress();
  /**
   * The names the DNS server was asked. A blocking queue lets the test wait up to a second for the
   * server thread.
   */
  private final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
  private DatagramSocket dnsServer;
  private Process ssLocal;
  private DnsRelay relay;

  @Before
  public void setUp() throws Exception {
    // Port 0 picks a free port, and DnsClient is pointed at it below.
    dnsServer = new DatagramSocket(0, loopback);
    Thread answering = new Thread(() -> {
      try {
        while (true) {
          DatagramPacket p = new DatagramPacket(new byte[512], 512);
          dnsServer.receive(p);
          Message q = new Message(Arrays.copyOf(p.getData(), p.getLength()));
          asked.add(q.getQuestion().getName().toString());
          Message r = new Message(q.getHeader().getID());
          r.addRecord(q.getQuestion(), Section.QUESTION);
          r.addRecord(new ARecord(q.getQuestion().getName(), DClass.IN, 60,
              InetAddress.getByAddress(new byte[] {10, 0, 0, 7})), Section.ANSWER);
          byte[] out = r.toWire();
          dnsServer.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
        }
      } catch (Exception closed) { // end of test
      }
    });
    answering.setDaemon(true);
    answering.start();
    int socksPort;
    // Binds and then releases a ServerSocket to learn a free port to hand to the process.
    try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
      socksPort = free.getLocalPort();
    }
    File exe = new File(RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir, "libabcd.so");
    ssLocal = new ProcessBuilder(exe.getPath(), "-b", "127.0.0.1", "-l", String.valueOf(socksPort), "-u")
        .redirectErrorStream(true).start();
    InetSocketAddress socks = new InetSocketAddress(loopback, socksPort);
    Proxy proxy = new Proxy("127.0.0.1", "p", 8388, "aes-256-gcm", false, 0, 0, false, null, null, false, false,
        false, false, null, false, false, false, null, 0);
    relay = new DnsRelay(Robolectric.buildService(AppVpnService.class).get(), RuntimeEnvironment.getApplication(),
        (host, cont) -> new InetAddress[0], new DnsClient("127.0.0.1", dnsServer.getLocalPort()), socks, socks,
        new DomainFilter(""), new Regex("(^|\\.)googleapis\\.com$"), proxy, (h, s) -> null,
        (h, s, ips) -> Unit.INSTANCE, h -> Unit.INSTANCE);
    // Polls for up to 20 s (200 × 100 ms) until the process accepts TCP connections, since it
    // starts in the background.
    for (int i = 0; i < 200 && !listening(socks); i++) Thread.sleep(100);
  }

  @After
  public void tearDown() {
    relay.setRunning(false);
    CoroutineScopeKt.cancel(relay, null);
    relay.getMonitor().start(Dispatchers.getIO()); // ends its selector thread
    ssLocal.destroy();
    dnsServer.close();
  }

  /**
   * Tries a TCP connect with a 200 ms timeout, and any exception counts as not listening.
   */
  private static boolean listening(InetSocketAddress address) {
    try (Socket s = new Socket()) {
      s.connect(address, 200);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Test
  public void queryToTheRelayIsAnsweredThroughTheLocalSocks5Server() throws Exception {
    DatagramChannel listen = DatagramChannel.open();
    listen.configureBlocking(false);
    listen.bind(new InetSocketAddress(loopback, 0));
    // Running the loop in the relay's scope means tearDown's cancel stops it along with the relay.
    CoroutineUtils.launch(relay, null, null, new DnsChannelLoop(listen, null, relay, listen.getLocalAddress()), 3, null);

    try (DatagramSocket client = new DatagramSocket(0, loopback)) {
      // A 15 s timeout allows for the round trip through the child process and the server thread.
      client.setSoTimeout(15_000);
      byte[] query = Message.newQuery(Record.newRecord(Name.fromString("www.example.test."), Type.A, DClass.IN)).toWire();
      client.send(new DatagramPacket(query, query.length, listen.getLocalAddress()));
      DatagramPacket answer = new DatagramPacket(new byte[512], 512);
      client.receive(answer);
      Message reply = new Message(Arrays.copyOf(answer.getData(), answer.getLength()));
      assertEquals("10.0.0.7", reply.getSection(Section.ANSWER).get(0).rdataToString());
    }
    // Confirms the answer came from this server and that the query name reached it unchanged.
    assertEquals("www.example.test.", asked.poll(1, TimeUnit.SECONDS));
    listen.close();
  }
}
