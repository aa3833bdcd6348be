/*
 * Shared helpers for the native executables' replacements: daemon threads, a two-way socket pipe
 * that closes both sockets once either direction ends, exiting when stdin closes, and address
 * parsing that never looks a name up.
 */
package nativeexe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.net.UnixDomainSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicLong;

/** What the native executables' stand-ins (stubs/nativeexe) share: threads, relaying, addresses. */
final class Relay {
  private Relay() {}

  static void daemon(Runnable r) {
    Thread t = new Thread(r);
    t.setDaemon(true);
    t.start();
  }

  /**
   * The process ends when its parent does: the parent holds the other end of stdin, which closes
   * when the parent process is gone (a stand-in is no daemon of its own).
   */
  static void exitWithParent() {
    daemon(() -> {
      try {
        while (System.in.read() >= 0) {
          // nothing is sent on stdin
        }
      } catch (IOException e) {
        // closed
      }
      System.exit(0);
    });
  }

  /** Copies both ways until either side ends, counting bytes sent (a to b) and received. */
  static void pipe(Socket a, Socket b, AtomicLong sent, AtomicLong received) {
    daemon(() -> copy(a, b, sent));
    copy(b, a, received);
  }

  private static void copy(Socket from, Socket to, AtomicLong count) {
    byte[] buf = new byte[8192];
    try {
      InputStream in = from.getInputStream();
      OutputStream out = to.getOutputStream();
      for (int n; (n = in.read(buf)) >= 0; ) {
        out.write(buf, 0, n);
        count.addAndGet(n);
      }
    } catch (IOException e) {
      // one side closed
    }
    close(from);
    close(to);
  }

  static void close(Socket s) {
    try {
      s.close();
    } catch (IOException e) {
      // already closed
    }
  }

  /** An address literal (or "localhost") as an address; any other name gives null: none is looked up. */
  static InetAddress literal(String name) throws UnknownHostException {
    if (name.equalsIgnoreCase("localhost")) return InetAddress.getLoopbackAddress();
    if (name.matches("\\d{1,3}(\\.\\d{1,3}){3}") || name.contains(":")) return InetAddress.getByName(name);
    return null;
  }

  /**
   * A unix socket address for the path, taken relative to the working directory when it lies
   * under it (the service starts the executables in that directory; a socket path is limited to
   * 107 bytes).
   */
  static UnixDomainSocketAddress unixAddress(String path) {
    Path p = Paths.get(path).toAbsolutePath();
    Path cwd = Paths.get("").toAbsolutePath();
    return UnixDomainSocketAddress.of(p.startsWith(cwd) ? cwd.relativize(p) : p);
  }
}
