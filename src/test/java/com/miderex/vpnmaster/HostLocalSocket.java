/*
 * Backs LocalSocket with the JVM's unix-domain channels. bind opens a listening channel and stores
 * it in LISTENING under the socket's descriptor, where HostLocalServerSocket picks it up. connect,
 * or an accept via accepted, sets the connected channel that both streams read and write. Paths
 * too long for a socket address are reached through a short symbolic link in the temp folder.
 */
package com.miderex.vpnmaster;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's unix-domain sockets in the filesystem namespace (Robolectric's LocalSocket makes
 * none): the JVM's own unix sockets. A bound socket listens, and a LocalServerSocket made on its
 * descriptor accepts on it (HostLocalServerSocket). No descriptor travels with the data: the JVM
 * can neither send nor receive one.
 */
@Implements(LocalSocket.class)
public class HostLocalSocket {
  /** The listening channel behind each bound socket's descriptor. */
  static final Map<FileDescriptor, ServerSocketChannel> LISTENING =
      Collections.synchronizedMap(new IdentityHashMap<>());

  /**
   * The connected channel, set by connect or by accepted; the streams need it.
   */
  private SocketChannel channel;
  /**
   * Set only by bind; close uses it to tell a listening socket.
   */
  private ServerSocketChannel listening;
  /**
   * A fresh descriptor object, never opened, that serves only as this socket's identity key in
   * LISTENING.
   */
  private final FileDescriptor descriptor = new FileDescriptor();

  /** An accepted connection, as LocalServerSocket.accept returns it. */
  static LocalSocket accepted(SocketChannel channel) {
    LocalSocket socket = new LocalSocket();
    ((HostLocalSocket) Shadow.extract(socket)).channel = channel;
    return socket;
  }

  /**
   * Synchronized so that two threads do not race to create or replace the same link.
   */
  static synchronized UnixDomainSocketAddress address(LocalSocketAddress address) throws IOException {
    if (address.getNamespace() != LocalSocketAddress.Namespace.FILESYSTEM) {
      throw new IOException("only filesystem sockets on this host: " + address.getName());
    }
    Path path = Paths.get(address.getName()).toAbsolutePath();
    // For example, a 130-character path becomes the tmpdir's uds-<hash of its folder> link
    // followed by the same file name.
    if (path.toString().length() > 100) {
      // Too long for a socket address (107 bytes; test folders are long): a short link to its folder.
      Path folder = path.getParent();
      Path link = Paths.get(System.getProperty("java.io.tmpdir"),
          "uds-" + Integer.toHexString(folder.toString().hashCode()));
      // An existing link is reused when it already points at this folder; a stale link or one left
      // by a hash collision is replaced.
      if (!Files.isSymbolicLink(link) || !Files.readSymbolicLink(link).equals(folder)) {
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, folder);
      }
      path = link.resolve(path.getFileName());
    }
    return UnixDomainSocketAddress.of(path);
  }

  @Implementation
  protected void bind(LocalSocketAddress address) throws IOException {
    listening = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
    listening.bind(address(address));
    LISTENING.put(descriptor, listening);
  }

  @Implementation
  protected void connect(LocalSocketAddress address) throws IOException {
    channel = SocketChannel.open(StandardProtocolFamily.UNIX);
    try {
      channel.connect(address(address));
    } catch (IOException e) {
      // A failed connect closes the channel, so no half-open channel is left behind.
      channel.close();
      throw e;
    }
  }

  @Implementation
  protected FileDescriptor getFileDescriptor() {
    return descriptor;
  }

  @Implementation
  protected InputStream getInputStream() throws IOException {
    // Each call makes a new stream over the one channel; a socket that is only bound has no
    // channel, so this throws "not connected".
    return Channels.newInputStream(connected());
  }

  @Implementation
  protected OutputStream getOutputStream() throws IOException {
    return Channels.newOutputStream(connected());
  }

  @Implementation
  protected void setFileDescriptorsForSend(FileDescriptor[] fds) {
    // The JVM sends no descriptors; the data goes alone.
  }

  @Implementation
  protected FileDescriptor[] getAncillaryFileDescriptors() {
    // No descriptor ever arrives, so callers always see null.
    return null;
  }

  @Implementation
  protected void close() throws IOException {
    if (channel != null) channel.close();
    if (listening != null) {
      // The entry is removed first, so a LocalServerSocket made later on this descriptor fails
      // with EBADF.
      LISTENING.remove(descriptor);
      listening.close();
    }
  }

  private SocketChannel connected() throws IOException {
    if (channel == null) throw new IOException("not connected");
    return channel;
  }
}
