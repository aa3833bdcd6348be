/*
 * Finds each server_port with a regular expression over the raw file text, which also matches a
 * backslash-escaped quote such as JSON embedded in a string. It starts one daemon accept-and-close
 * thread for each port it manages to bind.
 */
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.StandardSocketOptions;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the VPN (shadowsocks) servers a served server list names: on 127.0.0.1, a TCP
 * listener on each {@code server_port} of the list file, which accepts connections and closes
 * them. The app only measures how long a connect takes; the ss-local stand-in relays without a
 * server. Each process on this machine (parallel test runs) binds the port with SO_REUSEPORT, so
 * that one ending leaves the others' listeners in place; a port another program holds alone is left
 * to it.
 */
public final class ProxyServers {
  private static final Pattern PORT = Pattern.compile("server_port\\\\?\"\\s*:\\s*(\\d+)");

  private ProxyServers() {}

  public static void listen(Path serverList) throws IOException {
    Matcher m = PORT.matcher(Files.readString(serverList));
    while (m.find()) {
      ServerSocket listener = new ServerSocket();
      try {
        listener.setOption(StandardSocketOptions.SO_REUSEPORT, true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(m.group(1))), 50);
      } catch (IOException taken) {
        listener.close();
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
