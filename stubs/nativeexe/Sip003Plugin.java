/*
 * Resolves the remote address once at start, then relays each accepted connection on its own
 * daemon thread. A connection is closed when the remote is not loopback or the connect does not
 * succeed within ten seconds.
 */
package nativeexe;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the two SIP003 plugins ss-local starts: libff.so (simple-obfs) and libvv.so
 * (v2ray-plugin), launched through the scripts the test host puts in the native library folder.
 * As a plugin does, it listens on SS_LOCAL_HOST:SS_LOCAL_PORT and carries each connection on to
 * SS_REMOTE_HOST:SS_REMOTE_PORT, here plainly (no obfuscation or websocket framing of
 * SS_PLUGIN_OPTIONS) and only when the remote is a loopback address literal; other connections
 * are closed. It keeps running until its parent goes (stdin closes) or it is destroyed.
 */
public final class Sip003Plugin {
  public static void main(String[] args) throws Exception {
    Relay.exitWithParent();
    InetAddress remote = Relay.literal(System.getenv().getOrDefault("SS_REMOTE_HOST", ""));
    int remotePort = Integer.parseInt(System.getenv().getOrDefault("SS_REMOTE_PORT", "0"));
    ServerSocket server = new ServerSocket(Integer.parseInt(System.getenv("SS_LOCAL_PORT")), 50,
        InetAddress.getByName(System.getenv().getOrDefault("SS_LOCAL_HOST", "127.0.0.1")));
    AtomicLong bytes = new AtomicLong();
    while (true) {
      Socket client = server.accept();
      Relay.daemon(() -> {
        if (remote == null || !remote.isLoopbackAddress()) {
          Relay.close(client);
          return;
        }
        Socket to = new Socket();
        try {
          to.connect(new InetSocketAddress(remote, remotePort), 10_000);
        } catch (IOException e) {
          Relay.close(client);
          Relay.close(to);
          return;
        }
        Relay.pipe(client, to, bytes, bytes);
      });
    }
  }
}
