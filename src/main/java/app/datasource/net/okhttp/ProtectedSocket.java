/*
 * Socket subclass that runs ProtectSocketCoroutine before each connect to bind itself to a non-VPN
 * network. When onlyListedHosts is true, which is the default, only endpoints whose host string is
 * in ResolvedHosts.hosts are bound. When it is false, every connect is bound.
 */
package app.datasource.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import app.ads.CoroutineUtils;
import kotlin.collections.CollectionsKt;

/** A socket that is bound to a non-VPN network before connecting. */
public final class ProtectedSocket extends Socket {
  public static final int defaultFlags;

  static {
    defaultFlags = 0;
  }

  public boolean onlyListedHosts = true;

  public ProtectedSocket() {
  }

  public ProtectedSocket(boolean onlyListedHosts) {
    this.onlyListedHosts = onlyListedHosts;
  }

  public ProtectedSocket(String host, int port) throws IOException {
    super(host, port);
  }

  public ProtectedSocket(InetAddress address, int port) throws IOException {
    super(address, port);
  }

  public ProtectedSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort)
    throws IOException {
    super(address, port, clientAddress, clientPort);
  }

  public ProtectedSocket(String host, int port, InetAddress clientAddress, int clientPort)
    throws IOException {
    super(host, port, clientAddress, clientPort);
  }

  @Override
  public void connect(SocketAddress endpoint) throws IOException {
    // Protection must run before super.connect, because a network can only bind a socket that is
    // not yet connected.
    protect(this, endpoint);
    super.connect(endpoint);
  }

  @Override
  public void connect(SocketAddress endpoint, int timeout) throws IOException {
    protect(this, endpoint);
    super.connect(endpoint, timeout);
  }

  public final Socket protect(Socket socket, SocketAddress endpoint) {
    // A socket that is already connected is returned untouched.
    if (socket.isConnected()) {
      return socket;
    }
    if (!onlyListedHosts) {
      // runBlocking holds the connecting thread until the binding coroutine finishes.
      CoroutineUtils.runBlocking(null, new ProtectSocketCoroutine(this, socket, null), 1, null);
      return socket;
    }
    // Only sockets to addresses resolved by BypassDns are protected
    InetSocketAddress inetSocketAddress =
        endpoint instanceof InetSocketAddress ? (InetSocketAddress) endpoint : null;
    if (CollectionsKt.contains(ResolvedHosts.hosts, inetSocketAddress != null ? inetSocketAddress.getHostString() : null)) {
      CoroutineUtils.runBlocking(null, new ProtectSocketCoroutine(this, socket, null), 1, null);
    }
    return socket;
  }
}
