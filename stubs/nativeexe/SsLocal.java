/*
 * Reads the arguments: a flag in VALUED takes the next argument, and any other flag stands alone.
 * It then starts the plugins and serves SOCKS5 over TCP, plus UDP with -u, each connection or
 * datagram on a daemon thread. All of them add to the shared tx and rx totals that the stats
 * thread reports every second.
 */
package nativeexe;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for ss-local, the shadowsocks client the VPN service starts as libabcd.so (launched
 * through the script the test host puts in the native library folder), with the same arguments.
 * It does the plain part of the work on this machine: a SOCKS5 server on -b:-l (TCP CONNECT, and
 * with -u the SOCKS5 UDP requests sent to the same port) that relays to the asked destination
 * itself, without a cipher and without the server of -s/-p, and only to loopback addresses (a
 * name is never looked up; anything else is refused). Every second it sends the tx/rx totals to
 * the stat socket of -S as ss-local does (16 bytes, little-endian). Each --plugin is started with
 * the SIP003 environment and --plugin-opts. --protect_path gets nothing: the JVM cannot hand a
 * socket descriptor over a unix socket. Ends when its parent goes (stdin closes).
 */
public final class SsLocal {
  private static final Set<String> VALUED = Set.of("-p", "-s", "-k", "-m", "-b", "-l", "-t", "-S",
      "--protect_path", "--mtu", "--plugin", "--plugin-opts", "--local-acl");
  static final AtomicLong tx = new AtomicLong();
  static final AtomicLong rx = new AtomicLong();

  public static void main(String[] args) throws Exception {
    Map<String, String> opts = new HashMap<>();
    List<String> plugins = new ArrayList<>();
    List<String> pluginOpts = new ArrayList<>();
    for (int i = 0; i < args.length; i++) {
      String a = args[i];
      if (!VALUED.contains(a)) {
        opts.put(a, "");
      } else if (i + 1 < args.length) {
        String v = args[++i];
        if (a.equals("--plugin")) plugins.add(v);
        else if (a.equals("--plugin-opts")) pluginOpts.add(v);
        else opts.put(a, v);
      }
    }
    Relay.exitWithParent();
    for (int i = 0; i < plugins.size(); i++) {
      ProcessBuilder pb = new ProcessBuilder(plugins.get(i)).redirectOutput(ProcessBuilder.Redirect.INHERIT)
          .redirectError(ProcessBuilder.Redirect.INHERIT);
      // The free port is found by binding port 0 and closing that socket before the plugin starts.
      // Unlike ss-local, which sends its traffic to the plugin at this port as SIP003 specifies,
      // nothing here ever connects to it.
      try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
        pb.environment().put("SS_LOCAL_PORT", String.valueOf(free.getLocalPort()));
      }
      pb.environment().put("SS_LOCAL_HOST", "127.0.0.1");
      pb.environment().put("SS_REMOTE_HOST", opts.getOrDefault("-s", ""));
      pb.environment().put("SS_REMOTE_PORT", opts.getOrDefault("-p", ""));
      pb.environment().put("SS_PLUGIN_OPTIONS", i < pluginOpts.size() ? pluginOpts.get(i) : "");
      pb.start();
    }
    InetAddress bind = InetAddress.getByName(opts.getOrDefault("-b", "127.0.0.1"));
    int port = Integer.parseInt(opts.get("-l"));
    if (opts.containsKey("-u")) {
      DatagramSocket udp = new DatagramSocket(new InetSocketAddress(bind, port));
      Relay.daemon(() -> serveUdp(udp));
    }
    ServerSocket server = new ServerSocket(port, 50, bind);
    if (opts.containsKey("-S")) {
      String stat = opts.get("-S");
      Relay.daemon(() -> sendStats(stat));
    }
    while (true) {
      Socket client = server.accept();
      Relay.daemon(() -> serveTcp(client));
    }
  }

  private static void serveTcp(Socket client) {
    try {
      DataInputStream in = new DataInputStream(client.getInputStream());
      OutputStream out = client.getOutputStream();
      if (in.readUnsignedByte() != 5) throw new IOException("not SOCKS5");
      in.readFully(new byte[in.readUnsignedByte()]);
      out.write(new byte[] {5, 0});
      byte[] head = new byte[4];
      in.readFully(head);
      InetAddress dest = address(head[3], in);
      int port = in.readUnsignedShort();
      if (head[1] != 1) {
        reply(out, 7);
        return;
      }
      if (dest == null || !dest.isLoopbackAddress()) {
        reply(out, 2);
        return;
      }
      Socket remote = new Socket();
      try {
        remote.connect(new InetSocketAddress(dest, port), 10_000);
      } catch (IOException e) {
        reply(out, 5);
        remote.close();
        return;
      }
      reply(out, 0);
      Relay.pipe(client, remote, tx, rx);
    } catch (IOException e) {
      Relay.close(client);
    }
  }

  /** The destination of a SOCKS5 request; a name other than an address literal gives null. */
  private static InetAddress address(byte type, DataInputStream in) throws IOException {
    if (type == 1 || type == 4) {
      byte[] raw = new byte[type == 1 ? 4 : 16];
      in.readFully(raw);
      return InetAddress.getByAddress(raw);
    }
    if (type != 3) throw new IOException("address type " + type);
    byte[] name = new byte[in.readUnsignedByte()];
    in.readFully(name);
    return Relay.literal(new String(name, StandardCharsets.US_ASCII));
  }

  private static void reply(OutputStream out, int code) throws IOException {
    out.write(new byte[] {5, (byte) code, 0, 1, 0, 0, 0, 0, 0, 0});
    out.flush();
  }

  /** Each SOCKS5 UDP request is sent on to its destination; the answer goes back under the same header. */
  private static void serveUdp(DatagramSocket udp) {
    while (true) {
      DatagramPacket p = new DatagramPacket(new byte[65536], 65536);
      try {
        udp.receive(p);
      } catch (IOException e) {
        return;
      }
      byte[] data = Arrays.copyOf(p.getData(), p.getLength());
      InetSocketAddress client = (InetSocketAddress) p.getSocketAddress();
      Relay.daemon(() -> relayUdp(udp, data, client));
    }
  }

  private static void relayUdp(DatagramSocket udp, byte[] data, InetSocketAddress client) {
    if (data.length < 4 || data[2] != 0) return;
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, 4, data.length - 4));
      InetAddress dest = address(data[3], in);
      int port = in.readUnsignedShort();
      int headerLength = data.length - in.available();
      if (dest == null || !dest.isLoopbackAddress()) return;
      // Each request gets a fresh socket that waits for only the first answer, for up to ten
      // seconds, and then closes. ss-local instead keeps the UDP association open for later
      // replies.
      try (DatagramSocket out = new DatagramSocket(0, dest.getAddress().length == 4
          ? InetAddress.getByName("127.0.0.1") : InetAddress.getByName("::1"))) {
        out.setSoTimeout(10_000);
        out.send(new DatagramPacket(data, headerLength, data.length - headerLength, dest, port));
        tx.addAndGet(data.length - headerLength);
        DatagramPacket answer = new DatagramPacket(new byte[65536], 65536);
        out.receive(answer);
        rx.addAndGet(answer.getLength());
        byte[] back = Arrays.copyOf(data, headerLength + answer.getLength());
        System.arraycopy(answer.getData(), 0, back, headerLength, answer.getLength());
        udp.send(new DatagramPacket(back, back.length, client));
      }
    } catch (SocketTimeoutException e) {
      // no answer: none is relayed
    } catch (IOException e) {
      System.err.println("udp relay: " + e);
    }
  }

  private static void sendStats(String path) {
    ByteBuffer stat = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
    while (true) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        return;
      }
      try (SocketChannel ch = SocketChannel.open(Relay.unixAddress(path))) {
        stat.clear();
        stat.putLong(tx.get()).putLong(rx.get()).flip();
        while (stat.hasRemaining()) ch.write(stat);
      } catch (IOException e) {
        // the app's stat socket is not there (yet)
      }
    }
  }
}
