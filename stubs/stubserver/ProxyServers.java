package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the VPN (shadowsocks) servers a served server list names: on 127.0.0.1, a TCP
 * listener on each {@code server_port} of the list file, which accepts connections and closes
 * them. The app only measures how long a connect takes; the ss-local stand-in relays without a
 * server. A port already taken is left to whoever holds it.
 */
public final class ProxyServers {
  private static final Pattern PORT = Pattern.compile("server_port\\\\?\"\\s*:\\s*(\\d+)");

  private ProxyServers() {}

  public static void listen(Path serverList) throws IOException {
    Matcher m = PORT.matcher(Files.readString(serverList));
    while (m.find()) {
      ServerSocket listener;
      try {
        listener = new ServerSocket(Integer.parseInt(m.group(1)), 50, InetAddress.getLoopbackAddress());
      } catch (IOException taken) {
        continue;
      }
      Thread accepting = new Thread(() -> {
        while (true) {
          try (Socket ignored = listener.accept()) {
            // accepted and closed
          } catch (IOException e) {
            return;
          }
        }
      }, "proxy server " + listener.getLocalPort());
      accepting.setDaemon(true);
      accepting.start();
    }
  }
}
