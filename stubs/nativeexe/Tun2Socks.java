/*
 * Deletes any stale socket file before binding, then reads the single byte of each hand-off and
 * closes the connection. Accept and read errors go to stderr and never stop the loop.
 */
package nativeexe;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for tun2socks, which the VPN service starts as libbcde.so (launched through the script
 * the test host puts in the native library folder), with the same arguments. It listens on the
 * unix socket of --sock-path, where the service hands it the tun's descriptor along with one byte,
 * takes each hand-off and keeps running. The descriptor itself cannot be received by the JVM
 * (the kernel drops it), so no packet of the tun is read or sent on to --socks-server-addr.
 * Ends when its parent goes (stdin closes) or when it is destroyed.
 */
public final class Tun2Socks {
  public static void main(String[] args) throws Exception {
    int i = Arrays.asList(args).indexOf("--sock-path");
    if (i < 0 || i + 1 >= args.length) throw new IllegalArgumentException("no --sock-path");
    Relay.exitWithParent();
    ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
    UnixDomainSocketAddress sock = Relay.unixAddress(args[i + 1]);
    Files.deleteIfExists(sock.getPath());
    server.bind(sock);
    while (true) {
      try (SocketChannel handOff = server.accept()) {
        handOff.read(ByteBuffer.allocate(1));
      } catch (IOException e) {
        System.err.println("sock path: " + e);
      }
    }
  }
}
