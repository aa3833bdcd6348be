/*
 * Exercises the SOCKS5 client code against real loopback sockets. OneShotServer accepts one TCP
 * connection, captures what the client wrote and replies with canned bytes. exchange and negotiate
 * feed that reply through DnsClient.awaitRead or Socks5Client.negotiate inside runBlocking. UDP
 * framing is checked directly on encode and decode. The static helpers bytes, concat and rest are
 * also used by DnsRelayTest.
 */
package app.dns;

import static org.junit.Assert.*;

import android.system.OsConstants;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLinux;

/** SOCKS5 client side: DnsClient's TCP CONNECT and UDP framing, Socks5Client's reply parsing. */
@RunWith(RobolectricTestRunner.class)
public class Socks5ExchangeTest {
  /**
   * The wait callback returns at once. That is enough because reader() does a blocking
   * SocketChannel read, so the data is already there when read returns.
   */
  private static final Function1<Object, Object> NO_WAIT = c -> Unit.INSTANCE;
  private final DnsClient client = new DnsClient("192.0.2.53", 53);
  /**
   * A 6-byte payload; the tests look only at its length and bytes.
   */
  private final byte[] query = bytes(0x12, 0x34, 1, 0, 0, 1);

  /**
   * Takes ints so that values above 127, such as 192 or 0xff, can be written as-is and narrowed to
   * bytes.
   */
  static byte[] bytes(int... v) {
    byte[] b = new byte[v.length];
    for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
    return b;
  }

  static byte[] concat(byte[]... parts) {
    ByteBuffer out = ByteBuffer.allocate(java.util.Arrays.stream(parts).mapToInt(p -> p.length).sum());
    for (byte[] p : parts) out.put(p);
    return out.array();
  }

  /**
   * Returns the bytes between position and limit, counting the array offset so that slices of a
   * larger array come out right.
   */
  static byte[] rest(ByteBuffer b) {
    return java.util.Arrays.copyOfRange(b.array(), b.arrayOffset() + b.position(), b.arrayOffset() + b.limit());
  }

  /** Accepts one connection on 127.0.0.1, reads {@code expect} bytes, writes {@code reply}, closes; then done. */
  private static final class OneShotServer implements AutoCloseable {
    final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByAddress(bytes(127, 0, 0, 1)));
    final CompletableFuture<byte[]> done = new CompletableFuture<>();
    final SocketChannel client;

    OneShotServer(int expect, byte[] reply) throws IOException {
      Thread t = new Thread(() -> {
        try (Socket s = server.accept()) {
          // readNBytes blocks until expect bytes arrive or the stream ends, so the reply follows
          // the client's full request. With expect 0 the reply goes out at once.
          byte[] got = s.getInputStream().readNBytes(expect);
          s.getOutputStream().write(reply);
          s.close();
          done.complete(got);
        } catch (IOException e) {
          done.completeExceptionally(e);
        }
      });
      t.setDaemon(true);
      t.start();
      // A blocking channel, so reader() waits for data instead of returning 0.
      client = SocketChannel.open(new InetSocketAddress(server.getInetAddress(), server.getLocalPort()));
    }

    Function1<ByteBuffer, Integer> reader() {
      // Function1 cannot throw a checked exception, so the IOException is rethrown unchecked.
      return b -> { try { return client.read(b); } catch (IOException e) { throw new UncheckedIOException(e); } };
    }

    @Override
    public void close() throws IOException {
      client.close();
      server.close();
    }
  }

  /** Sends the wrapped query to a server answering {@code reply}; returns [bytes sent, answer]. */
  private byte[][] exchange(byte[] reply) throws Exception {
    // Expects 13 bytes of greeting and CONNECT request (3 + 10 for an IPv4 target), then the
    // 2-byte length, then the query.
    try (OneShotServer server = new OneShotServer(6 + 7 + 2 + query.length, reply)) {
      // wrap yields everything the client sends before the answer, and it is written out in full
      // before reading.
      ByteBuffer out = client.wrap(ByteBuffer.wrap(query));
      while (out.hasRemaining()) server.client.write(out);
      ByteBuffer answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, cont) -> client.awaitRead(ByteBuffer.allocate(1324), server.reader(), NO_WAIT, cont));
      return new byte[][] {server.done.get(5, TimeUnit.SECONDS), rest(answer)};
    }
  }

  /** negotiate on a reply read from a real socket; returns the buffer it leaves behind. */
  private ByteBuffer negotiate(byte[] reply) throws Exception {
    try (OneShotServer server = new OneShotServer(0, reply)) {
      // With expect 0 the server writes and closes without reading. Waiting on done therefore puts
      // the whole reply and its end of stream on the socket before negotiate reads.
      server.done.get(5, TimeUnit.SECONDS); // all of it waits before the first read
      ByteBuffer buffer = ByteBuffer.allocate(1024);
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, cont) -> new Socks5Client("example.test", 80).negotiate(buffer, server.reader(), NO_WAIT, cont));
      return buffer;
    }
  }

  private static void assertFails(Class<? extends Throwable> type, String message, ThrowingRunnable run) {
    Throwable e = assertThrows(type, run);
    // The failure text is the exception's toString, so a mismatch shows both type and message.
    assertTrue(e.toString(), e.getMessage().contains(message));
  }

  @Test
  public void connectSendsGreetingAndRequestThenReturnsTheLengthPrefixedAnswer() throws Exception {
    byte[] answer = bytes(0x12, 0x34, 0x81, 0x80, 9, 9);
    byte[][] result = exchange(concat(bytes(5, 0, 5, 0, 0, 1, 10, 0, 0, 1, 0, 80, 0, answer.length), answer));
    assertArrayEquals(concat(bytes(5, 1, 0, 5, 1, 0, 1, 192, 0, 2, 53, 0, 53, 0, query.length), query), result[0]);
    assertArrayEquals(answer, result[1]);
  }

  @Test
  public void refusedOrCutShortConnectFails() {
    // A CONNECT reply code of 5, a greeting reply of 0xff, and an 8-byte reply each fail. The 14
    // is 2 bytes of method reply, 10 of IPv4 CONNECT reply and 2 of length.
    assertFails(IOException.class, "returned error 5", () -> exchange(bytes(5, 0, 5, 5, 0, 1, 0, 0, 0, 0, 0, 0)));
    assertFails(IOException.class, "Unsupported authentication", () -> exchange(bytes(5, 0xff)));
    assertFails(EOFException.class, "8 < 14", () -> exchange(bytes(5, 0, 5, 0, 0, 1, 10, 0)));
  }

  @Test
  public void tcpReplySkipsTheBoundAddressOfEachTypeAndRejectsBadOnes() throws Exception {
    // Address type 4 has 16 address bytes before the port. They are skipped, then length 2 and the
    // answer bytes 7, 8 are read.
    assertArrayEquals(bytes(7, 8), exchange(concat(bytes(5, 0, 5, 0, 0, 4), new byte[16], bytes(0, 80, 0, 2, 7, 8)))[1]);
    // a 200-byte name: its length byte is read unsigned
    assertArrayEquals(bytes(42), exchange(concat(bytes(5, 0, 5, 0, 0, 3, 200), new byte[200], bytes(0, 80, 0, 1, 42)))[1]);
    assertFails(IOException.class, "Unsupported address type 9", () -> exchange(bytes(5, 0, 5, 0, 0, 9, 0, 0)));
    // Length 0xffff exceeds the 1324-byte buffer that awaitRead is given.
    assertFails(IOException.class, "does not fit", () -> exchange(bytes(5, 0, 5, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0xff, 0xff)));
  }

  @Test
  public void udpDecodeStripsTheHeaderAndRejectsMalformedDatagrams() throws Exception {
    // decode drops RSV, FRAG, ATYP, the address and the port, and leaves the payload. The address
    // is 16 bytes for type 4, or a length byte plus the name for type 3.
    assertArrayEquals(bytes(7), rest(client.decode(ByteBuffer.wrap(concat(bytes(0, 0, 0, 4), new byte[16], bytes(0, 53, 7))))));
    assertArrayEquals(bytes(7), rest(client.decode(ByteBuffer.wrap(bytes(0, 0, 0, 3, 2, 'a', 'b', 0, 53, 7)))));
    assertArrayEquals(query, rest(client.decode(client.encode(ByteBuffer.wrap(query)))));
    assertFails(IOException.class, "too short", () -> client.decode(ByteBuffer.wrap(bytes(0, 0, 0))));
    // Three bytes lack even the address type. Six bytes hold only part of an IPv4 address and no
    // port.
    assertFails(IOException.class, "too short", () -> client.decode(ByteBuffer.wrap(bytes(0, 0, 0, 1, 10, 0))));
    assertFails(IOException.class, "Unsupported address type 2", () -> client.decode(ByteBuffer.wrap(bytes(0, 0, 0, 2, 0, 0, 0, 0))));
  }

  @Test
  public void negotiateLeavesTheBytesAfterTheRepliesAndRejectsARefusal() throws Exception {
    // A name target is type 3, length 12, the UTF-8 name and port 80. An IPv6 literal is type 4,
    // its 16 bytes, and port 443 written as 0x01 0xbb.
    assertArrayEquals(concat(bytes(3, 12), "example.test".getBytes(StandardCharsets.UTF_8), bytes(0, 80)),
        new Socks5Client("example.test", 80).requestBytes);
    assertArrayEquals(concat(bytes(4), new byte[15], bytes(1, 0x01, 0xbb)), new Socks5Client("::1", 443).requestBytes);
    byte[] data = "HTTP/1.1 200".getBytes(StandardCharsets.UTF_8);
    ByteBuffer v4 = negotiate(concat(bytes(5, 0, 5, 0, 0, 1, 10, 0, 0, 1, 0, 80), data));
    // Position 12 means the 2-byte method reply and the 10-byte IPv4 CONNECT reply were consumed.
    // The HTTP bytes after them are left for the caller.
    assertEquals(12, v4.position());
    assertArrayEquals(data, rest(v4));
    // a 200-byte bound name: its length byte is read unsigned
    assertArrayEquals(data, rest(negotiate(concat(bytes(5, 0, 5, 0, 0, 3, 200), new byte[200], bytes(0, 80), data))));
    assertFails(IOException.class, "returned error 2", () -> negotiate(bytes(5, 0, 5, 2, 0, 1, 0, 0, 0, 0, 0, 0)));
    // A first byte of 4 fails the version check before the method byte is used.
    assertFails(IOException.class, "Unsupported SOCKS version 4", () -> negotiate(bytes(4, 0)));
    // a reply cut short by the server's close
    assertFails(IOException.class, "end of stream", () -> negotiate(bytes(5, 0, 5, 0, 0, 1, 10, 0)));
  }
}
