/*
 * SocketFactory given to OkHttp. Each overload returns a ProtectedSocket built with the matching
 * constructor. A single instance is created lazily under a class lock, and its construction
 * launches RegisterFactoryJob on the main dispatcher to watch network state.
 */
package app.datasource.net.okhttp;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import app.ads.CoroutineUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/** Creates {@link ProtectedSocket}s. */
public final class ProtectedSocketFactory extends SocketFactory {
  public static ProtectedSocketFactory instance;

  public ProtectedSocketFactory(DefaultConstructorMarker marker) {
    try {
      // Fails when the hidden platform methods are missing
      FileDescriptor.class.getDeclaredMethod("getInt$");
      Socket.class.getDeclaredMethod("getFileDescriptor$");
    } catch (NoSuchMethodException e) {
      // Only Android's runtime has them; on the JVM host (Robolectric) the factory is built
      // without them, as nothing here calls them.
    }
    // The launch does not wait, so getInstance returns before the observer is registered.
    CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null,
        new RegisterFactoryJob(this, null), 2, null);
  }

  public static final ProtectedSocketFactory getInstance() {
    if (instance == null) {
      synchronized (ProtectedSocketFactory.class) {
        if (instance == null) {
          instance = new ProtectedSocketFactory(null);
        }
      }
    }
    return instance;
  }

  @Override
  public Socket createSocket() {
    // This no-argument form gives an unconnected socket with onlyListedHosts true, so its later
    // connect goes through protect.
    return new ProtectedSocket();
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    // The overloads with a host hand the connection to Socket's own constructors.
    return new ProtectedSocket(host, port);
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return new ProtectedSocket(host, port);
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
    throws IOException {
    return new ProtectedSocket(host, port, localHost, localPort);
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
    throws IOException {
    return new ProtectedSocket(address, port, localAddress, localPort);
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
