/*
 * Builds a LocalServerSocket from the listening channel that HostLocalSocket.bind stored under
 * that socket's descriptor; accept wraps each accepted channel as a connected LocalSocket.
 */
package com.miderex.vpnmaster;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's LocalServerSocket on a bound socket's descriptor (see HostLocalSocket). */
@Implements(LocalServerSocket.class)
public class HostLocalServerSocket {
  private ServerSocketChannel listening;

  @Implementation
  protected void __constructor__(FileDescriptor fd) throws IOException {
    // The map is keyed by identity, so only the very descriptor object that getFileDescriptor
    // returned is found.
    listening = HostLocalSocket.LISTENING.get(fd);
    if (listening == null) throw new IOException("EBADF: not a bound socket");
  }

  @Implementation
  protected LocalSocket accept() throws IOException {
    return HostLocalSocket.accepted(listening.accept());
  }

  @Implementation
  protected void close() throws IOException {
    // Closes the channel it shares with the bound LocalSocket; the map entry stays until that
    // socket is closed.
    listening.close();
  }
}
