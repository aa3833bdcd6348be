package app.dns;

import static app.dns.Socks5ExchangeTest.bytes;
import static app.dns.Socks5ExchangeTest.concat;
import static app.dns.Socks5ExchangeTest.rest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.vpn.BaseVpnService;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.AppVpnService;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

/** The relay's decision for each query: answered locally, resolved directly, or sent through SOCKS5. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Socks5ExchangeTest.InetPton.class)
public class DnsRelayTest {

  /** A SOCKS5 UDP relay on 127.0.0.1 that answers every question with one A record of {@code answer}. */
  static final class FakeSocksUdp implements AutoCloseable {
    final DatagramSocket socket;
    final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    volatile boolean silent;

    FakeSocksUdp(InetAddress answer) throws IOException {
      socket = new DatagramSocket(0, InetAddress.getByAddress(bytes(127, 0, 0, 1)));
      Thread t = new Thread(() -> {
        try {
          while (true) {
            DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
            socket.receive(p);
            byte[] data = Arrays.copyOf(p.getData(), p.getLength());
            received.add(data);
            if (silent) continue;
            byte[] out = concat(Arrays.copyOf(data, 10), reply(Arrays.copyOfRange(data, 10, data.length), answer));
            socket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
          }
        } catch (IOException closed) {
          // socket closed by the test
        }
      });
      t.setDaemon(true);
      t.start();
    }

    /** The answer to a DNS query; anything unparsable is echoed. */
    private static byte[] reply(byte[] query, InetAddress answer) {
      try {
        Message q = new Message(query);
        Message r = new Message(q.getHeader().getID());
        r.getHeader().setFlag(Flags.QR);
        r.addRecord(q.getQuestion(), Section.QUESTION);
        r.addRecord(new ARecord(q.getQuestion().getName(), DClass.IN, 60, answer), Section.ANSWER);
        return r.toWire();
      } catch (IOException e) {
        return query;
      }
    }

    InetSocketAddress address() {
      return new InetSocketAddress(socket.getLocalAddress(), socket.getLocalPort());
    }

    @Override
    public void close() {
      socket.close();
    }
  }

  private FakeSocksUdp main;
  private FakeSocksUdp us;
  private final List<String> asked = new CopyOnWriteArrayList<>();
  private volatile InetAddress[] directAnswer;
  private DnsRelay relay;

  @Before
  public void setUp() throws IOException {
    main = new FakeSocksUdp(InetAddress.getByAddress(bytes(10, 0, 0, 1)));
    us = new FakeSocksUdp(InetAddress.getByAddress(bytes(10, 0, 0, 2)));
    directAnswer = new InetAddress[] {InetAddress.getByAddress(bytes(10, 9, 9, 9))};
    BaseVpnService service = Robolectric.buildService(AppVpnService.class).get();
    Proxy proxy = new Proxy("192.0.2.1", null, 0, null, false, 0, 0, false, null, null, false, false, false, false,
        null, false, false, false, null, 0);
    relay = new DnsRelay(service, RuntimeEnvironment.getApplication(),
        (host, cont) -> { asked.add(host); return directAnswer; },
        new DnsClient("192.0.2.53", 53), main.address(), us.address(), new DomainFilter("10.1.1.1 hosts.test"),
        new Regex("(^|\\.)googleapis\\.com$"), proxy,
        (host, server) -> null, (host, server, ips) -> Unit.INSTANCE, host -> Unit.INSTANCE);
    LocalHostList.getInstance().hosts.add("local.test");
  }

  @After
  public void tearDown() {
    relay.setRunning(false);
    CoroutineScopeKt.cancel(relay, null);
    relay.getMonitor().start(Dispatchers.getIO());
    main.close();
    us.close();
    LocalHostList.getInstance().hosts.clear();
    RemoteHostList.getInstance().hosts.clear();
    BypassOrPassList.getInstance().ips.clear();
    BaseVpnService.bypassListEnabled = false;
    BaseVpnService.passListEnabled = false;
    GoogleHostFilter.hostCache.clear();
    HostIpCache.getInstance().hostMap.clear();
    DnsRelay.markedHosts.clear();
  }

  private Pair<? extends ByteBuffer, Boolean> resolve(byte[] wire) throws InterruptedException {
    ByteBuffer packet = ByteBuffer.allocate(512).put(wire);
    packet.flip();
    return BuildersKt.<Pair<? extends ByteBuffer, Boolean>>runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> relay.resolveDns(System.currentTimeMillis(), packet, cont));
  }

  private static byte[] query(String name, int type) throws IOException {
    return Message.newQuery(Record.newRecord(Name.fromString(name + "."), type, DClass.IN)).toWire();
  }

  private Message ask(String name, int type) throws Exception {
    return new Message(resolve(query(name, type)).getFirst());
  }

  private static List<String> addresses(Message m) {
    return m.getSection(Section.ANSWER).stream().map(Record::rdataToString).collect(Collectors.toList());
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
    assertTrue(result.getSecond());
    assertArrayEquals(concat(bytes(0, 0, 0, 1, 192, 0, 2, 53, 0, 53), query), main.received.poll());
    assertTrue(asked.isEmpty() && main.received.isEmpty() && us.received.isEmpty());
  }

  @Test
  public void directLookupWithoutAnAddressOfTheAskedFamilyFallsBackToTheProxy() throws Exception {
    directAnswer = new InetAddress[] {InetAddress.getByAddress(concat(new byte[15], bytes(1)))};
    assertEquals(List.of("10.0.0.1"), addresses(ask("local.test", Type.A)));
    assertEquals(List.of("local.test"), asked);
  }

  @Test
  public void namesMatchingTheProxyPatternAreAnsweredThroughTheUsListener() throws Exception {
    main.silent = true;
    assertEquals(List.of("10.0.0.2"), addresses(ask("maps.googleapis.com", Type.A)));
    assertEquals(1, us.received.size());
  }

  @Test
  public void onlyAQuestionsAreCheckedAgainstTheLists() throws Exception {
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
    assertEquals(List.of("172.19.0.3"), addresses(ask("probe.vb2light.test", Type.A)));
    assertEquals(Collections.emptyList(), addresses(ask("probe.vb2light.test", Type.AAAA)));
    Message single = ask("printer", Type.A);
    assertEquals(Rcode.NXDOMAIN, single.getRcode());
    assertTrue(addresses(single).isEmpty());
    Message v6 = ask("v6.test", Type.AAAA);
    assertEquals(Rcode.NOERROR, v6.getRcode());
    assertTrue(addresses(v6).isEmpty());
    assertTrue(asked.isEmpty() && main.received.isEmpty());
  }

  @Test
  public void restartNameAnswersWithShortTtlAndReprimesTheProxy() throws Exception {
    assertEquals(10L, ask("x.lightvb2.test", Type.A).getSection(Section.ANSWER).get(0).getTTL());
    byte[] primer = main.received.poll(5, TimeUnit.SECONDS);
    assertEquals("google.com.", new Message(Arrays.copyOfRange(primer, 10, primer.length)).getQuestion().getName().toString());
  }

  @Test
  public void stoppedOrRestartingRelayAnswersServfail() throws Exception {
    relay.setReady(false);
    assertEquals(Rcode.SERVFAIL, ask("other.test", Type.A).getRcode());
    relay.setReady(true);
    relay.setRunning(false);
    assertEquals(Rcode.SERVFAIL, ask("other.test", Type.A).getRcode());
    assertTrue(main.received.isEmpty());
  }

  @Test
  public void unparsableQueryIsForwardedAsIsThroughTheProxy() throws Exception {
    byte[] garbage = bytes(1, 2, 3);
    assertArrayEquals(garbage, rest(resolve(garbage).getFirst()));
    assertArrayEquals(concat(bytes(0, 0, 0, 1, 192, 0, 2, 53, 0, 53), garbage), main.received.poll());
  }

  @Test
  public void listsMatchWholeLabelsAndRemoteEntriesWin() {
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
