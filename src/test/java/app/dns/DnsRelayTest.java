package app.dns;

import static app.dns.Socks5ExchangeTest.*;
import static org.junit.Assert.*;

import app.vpn.BaseVpnService;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.AppVpnService;
import java.io.IOException;
import java.net.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.xbill.DNS.*;
import org.xbill.DNS.Record;

/** The relay's decision for each query: answered locally, resolved directly, or sent through SOCKS5. */
@RunWith(RobolectricTestRunner.class)
public class DnsRelayTest {
  /**
   * The SOCKS5 UDP header the relay is expected to put before a query: two reserved zero bytes,
   * fragment 0, address type 1, four IPv4 bytes, then port 53 big-endian. It matches the DnsClient
   * server given in setUp.
   */
  private static final byte[] UDP_HEADER = bytes(0, 0, 0, 1, 192, 0, 2, 53, 0, 53); // to 192.0.2.53:53

  /** A SOCKS5 UDP relay on 127.0.0.1: answers each query with one A record 10.0.0.{last} and echoes garbage. */
  static final class FakeSocksUdp extends Thread {
    /**
     * Bound to an ephemeral loopback port. Closing it in tearDown makes receive throw, which ends
     * run.
     */
    final DatagramSocket socket = new DatagramSocket(0, InetAddress.getByAddress(bytes(127, 0, 0, 1)));
    /**
     * Each raw datagram the relay sent, header included, so tests can compare exact bytes and
     * count requests.
     */
    final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    final InetAddress answer;
    /**
     * silent drops replies altogether. Both flags are volatile because the test thread flips them
     * while run loops on this thread.
     */
    volatile boolean silent;
    volatile boolean broken; // replies with an address type SOCKS5 lacks

    /**
     * Starts the daemon thread during construction, so the socket is already receiving before the
     * relay is built.
     */
    FakeSocksUdp(int last) throws IOException {
      answer = InetAddress.getByAddress(bytes(10, 0, 0, last));
      setDaemon(true);
      start();
    }

    @Override
    public void run() {
      try {
        while (true) {
          DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
          socket.receive(p);
          byte[] data = Arrays.copyOf(p.getData(), p.getLength());
          received.add(data);
          // Strips a 10-byte header, which fits the IPv4 form the relay is expected to send.
          byte[] payload = Arrays.copyOfRange(data, 10, data.length);
          // Answers with the query's ID, its question and one A record. If the payload does not
          // parse as DNS, the catch leaves payload as the raw bytes, so they go back unchanged.
          try {
            Message q = new Message(payload), r = new Message(q.getHeader().getID());
            r.addRecord(q.getQuestion(), Section.QUESTION);
            r.addRecord(new ARecord(q.getQuestion().getName(), DClass.IN, 60, answer), Section.ANSWER);
            payload = r.toWire();
          } catch (IOException unparsable) { // echoed
          }
          // A reply normally reuses the request's 10-byte header. When broken is set, it gets a
          // 4-byte header with address type 9 instead, which the relay must treat as a failed
          // reply.
          byte[] out = concat(broken ? bytes(0, 0, 0, 9) : Arrays.copyOf(data, 10), payload);
          if (!silent) socket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
        }
      } catch (IOException closed) { // end of test
      }
    }
  }

  /**
   * Hostnames passed to the direct lookup, in order. The lambda writes them and the test thread
   * reads them.
   */
  private final List<String> asked = new CopyOnWriteArrayList<>();
  /**
   * What the direct lookup returns. It is volatile so a test can swap it before asking.
   */
  private volatile InetAddress[] directAnswer;
  private FakeSocksUdp main;
  private FakeSocksUdp us;
  private DnsRelay relay;

  @Before
  public void setUp() throws IOException {
    main = new FakeSocksUdp(1);
    us = new FakeSocksUdp(2);
    directAnswer = new InetAddress[] {InetAddress.getByAddress(bytes(10, 9, 9, 9))};
    // Built with host 192.0.2.1. One test later turns IPv6 on through relay.proxy.
    Proxy proxy = new Proxy("192.0.2.1", null, 0, null, false, 0, 0, false, null, null, false, false, false, false,
        null, false, false, false, null, 0);
    // main and us are the two SOCKS5 UDP endpoints. The filter text makes hosts.test a file entry.
    // The regex sends googleapis.com names down the racing path tested below.
    relay = new DnsRelay(Robolectric.buildService(AppVpnService.class).get(), RuntimeEnvironment.getApplication(),
        (host, cont) -> { asked.add(host); return directAnswer; },
        new DnsClient("192.0.2.53", 53), (InetSocketAddress) main.socket.getLocalSocketAddress(),
        (InetSocketAddress) us.socket.getLocalSocketAddress(), new DomainFilter("10.1.1.1 hosts.test # file"),
        new Regex("(^|\\.)googleapis\\.com$"), proxy, (h, s) -> null, (h, s, ips) -> Unit.INSTANCE, h -> Unit.INSTANCE);
    // Makes local.test and names under it bypassed, so they are resolved directly.
    LocalHostList.getInstance().hosts.add("local.test");
  }

  @After
  public void tearDown() {
    // Stops and cancels the relay. Starting its monitor afterwards lets the monitor's thread see
    // the stopped relay and finish.
    relay.setRunning(false);
    CoroutineScopeKt.cancel(relay, null);
    relay.getMonitor().start(Dispatchers.getIO());
    main.socket.close(); // ends its thread
    us.socket.close();
    // These are singletons or statics that outlive the relay. Clearing them keeps one test's
    // entries from changing how another test routes.
    LocalHostList.getInstance().hosts.clear();
    RemoteHostList.getInstance().hosts.clear();
    BypassOrPassList.getInstance().ips.clear();
    BaseVpnService.bypassListEnabled = false;
    GoogleHostFilter.hostCache.clear();
    HostIpCache.getInstance().hostMap.clear();
    DnsRelay.markedHosts.clear();
  }

  /**
   * Copies the query into a flipped buffer and runs the suspending resolveDns to completion on the
   * test thread. The pair holds the reply buffer, which is null when every upstream failed, and
   * the marked-host flag.
   */
  private Pair<? extends ByteBuffer, Boolean> resolve(byte[] wire) throws InterruptedException {
    ByteBuffer packet = ByteBuffer.allocate(512).put(wire);
    packet.flip();
    return BuildersKt.<Pair<? extends ByteBuffer, Boolean>>runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> relay.resolveDns(System.currentTimeMillis(), packet, cont));
  }

  private static byte[] query(String name, int type) throws IOException {
    // The trailing dot makes the name absolute, so no search suffix is appended.
    return Message.newQuery(Record.newRecord(Name.fromString(name + "."), type, DClass.IN)).toWire();
  }

  private Message ask(String name, int type) throws Exception {
    return new Message(resolve(query(name, type)).getFirst());
  }

  private static List<String> addresses(Message m) {
    return m.getSection(Section.ANSWER).stream().map(Record::rdataToString).toList();
  }

  @Test
  public void bypassedNameIsResolvedDirectlyWithoutTheProxy() throws Exception {
    assertEquals(List.of("10.9.9.9"), addresses(ask("www.local.test", Type.A)));
    assertEquals(List.of("www.local.test"), asked);
    assertTrue(main.received.isEmpty() && us.received.isEmpty());
  }

  @Test
  public void otherNameGoesThroughTheProxyInASocks5UdpRequest() throws Exception {
    DnsRelay.markedHosts.add("other.test");
    byte[] query = query("other.test", Type.A);
    Pair<? extends ByteBuffer, Boolean> result = resolve(query);
    assertEquals(List.of("10.0.0.1"), addresses(new Message(result.getFirst())));
    assertTrue("marked host is flagged", result.getSecond());
    // The query is forwarded byte for byte behind UDP_HEADER. poll removes it, so the next check
    // proves it was the only datagram.
    assertArrayEquals(concat(UDP_HEADER, query), main.received.poll());
    assertTrue(asked.isEmpty() && main.received.isEmpty() && us.received.isEmpty());
  }

  @Test
  public void directLookupWithoutAnAddressOfTheAskedFamilyFallsBackToTheProxy() throws Exception {
    // A 16-byte address is IPv6, so an A question gets nothing usable from the direct lookup and
    // goes to main. asked still shows that the direct lookup was tried.
    directAnswer = new InetAddress[] {InetAddress.getByAddress(concat(new byte[15], bytes(1)))};
    assertEquals(List.of("10.0.0.1"), addresses(ask("local.test", Type.A)));
    assertEquals(List.of("local.test"), asked);
  }

  @Test
  public void namesMatchingTheProxyPatternRaceTheUsListenerAndTheFirstGoodReplyWins() throws Exception {
    main.silent = true;
    assertEquals(List.of("10.0.0.2"), addresses(ask("maps.googleapis.com", Type.A)));
    main.silent = false;
    us.broken = true;
    assertEquals(List.of("10.0.0.1"), addresses(ask("maps.googleapis.com", Type.A)));
    main.broken = true;
    assertNull("both failed", resolve(query("maps.googleapis.com", Type.A)).getFirst());
    assertEquals(3, us.received.size());
  }

  @Test
  public void onlyAQuestionsAreCheckedAgainstTheLists() throws Exception {
    // Neither MX nor AAAA (with IPv6 on) for a bypassed name reaches the direct lookup; both
    // questions go to main.
    assertEquals(List.of("10.0.0.1"), addresses(ask("local.test", Type.MX)));
    relay.proxy.setIpv6(true);
    assertEquals(List.of("10.0.0.1"), addresses(ask("local.test", Type.AAAA)));
    assertTrue(asked.isEmpty());
    assertEquals(2, main.received.size());
  }

  @Test
  public void cachedAddressesAreAnsweredWithoutAnyLookup() throws Exception {
    GoogleHostFilter.hostCache.put("google.com", new ConcurrentSkipListSet<>(List.of("10.7.7.7")));
    HostIpCache.getInstance().hostMap.put("known.test", new ConcurrentSkipListSet<>(List.of("10.6.6.6")));
    assertEquals(List.of("10.7.7.7"), addresses(ask("www.google.com", Type.A)));
    assertEquals(List.of("10.6.6.6"), addresses(ask("known.test", Type.A)));
    assertTrue(asked.isEmpty() && main.received.isEmpty());
  }

  @Test
  public void magicSingleLabelAndDisabledIpv6NamesGetALocalReply() throws Exception {
    // probe.vb2light.test gets a fixed A answer and an empty AAAA answer. A single-label name gets
    // NXDOMAIN. AAAA with the proxy's IPv6 off gets an empty NOERROR. None of these leaves the
    // relay.
    assertEquals(List.of("172.19.0.3"), addresses(ask("probe.vb2light.test", Type.A)));
    assertEquals(List.of(), addresses(ask("probe.vb2light.test", Type.AAAA)));
    Message single = ask("printer", Type.A);
    assertEquals(Rcode.NXDOMAIN, single.getRcode());
    assertEquals(List.of(), addresses(single));
    Message v6 = ask("v6.test", Type.AAAA);
    assertEquals(Rcode.NOERROR, v6.getRcode());
    assertEquals(List.of(), addresses(v6));
    assertTrue(asked.isEmpty() && main.received.isEmpty());
  }

  @Test
  public void restartNameAnswersWithShortTtlAndReprimesTheProxy() throws Exception {
    // x.lightvb2.test is answered with TTL 10. Afterwards the relay sends its own google.com query
    // through main, and the 5 s poll waits for that asynchronous send.
    assertEquals(10L, ask("x.lightvb2.test", Type.A).getSection(Section.ANSWER).get(0).getTTL());
    byte[] primer = main.received.poll(5, TimeUnit.SECONDS);
    assertEquals("google.com.", new Message(Arrays.copyOfRange(primer, 10, primer.length)).getQuestion().getName().toString());
  }

  @Test
  public void relayStillRestartingAnswersServfail() throws Exception {
    // setReady(false) makes the relay answer SERVFAIL itself, with nothing forwarded.
    relay.setReady(false);
    assertEquals(Rcode.SERVFAIL, ask("other.test", Type.A).getRcode());
    assertTrue(main.received.isEmpty());
  }

  @Test
  public void unparsableQueryIsForwardedAsIsThroughTheProxy() throws Exception {
    byte[] garbage = bytes(1, 2, 3);
    // Three bytes cannot parse as DNS. The relay still sends them behind UDP_HEADER and returns
    // main's echo unchanged.
    assertArrayEquals(garbage, rest(resolve(garbage).getFirst()));
    assertArrayEquals(concat(UDP_HEADER, garbage), main.received.poll());
  }

  @Test
  public void listsMatchWholeLabelsAndRemoteEntriesWin() {
    // Matching is by whole labels, so notlocal.test misses local.test. The RemoteHostList entry
    // overrides the LocalHostList match for names under ads.local.test. The DomainFilter file
    // entry matches only hosts.test itself, not its subdomains.
    RemoteHostList.getInstance().hosts.add("ads.local.test");
    assertTrue(relay.isBypassed("a.b.local.test"));
    assertFalse(relay.isBypassed("notlocal.test"));
    assertFalse(relay.isBypassed("x.ads.local.test"));
    assertTrue(relay.isBypassed("hosts.test"));
    assertFalse(relay.isBypassed("sub.hosts.test"));
    // the bypass/pass list counts only with filtering on and one of the two lists active
    BypassOrPassList.getInstance().ips.add("cn.test");
    assertFalse(relay.isBypassed("www.cn.test"));
    relay.filterEnabled = true;
    assertFalse(relay.isBypassed("www.cn.test"));
    BaseVpnService.bypassListEnabled = true;
    assertTrue(relay.isBypassed("www.cn.test"));
  }
}
