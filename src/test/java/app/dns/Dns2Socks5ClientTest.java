package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

/** selectForward2: the first good reply of the two listeners wins; only a double failure is thrown. */
public class Dns2Socks5ClientTest {
  private final InetSocketAddress first = InetSocketAddress.createUnresolved("first", 1);
  private final InetSocketAddress second = InetSocketAddress.createUnresolved("second", 2);

  /** Answers each listener with its own outcome and keeps the packet each one was given. */
  private static final class Client extends Dns2Socks5Client {
    final Map<InetSocketAddress, Function<ByteBuffer, ByteBuffer>> outcomes = new HashMap<>();
    final Map<InetSocketAddress, ByteBuffer> packets = new HashMap<>();

    @Override
    public Object forwardPacket(ByteBuffer packet, InetSocketAddress target, boolean tcp, Continuation<? super ByteBuffer> c) {
      synchronized (packets) {
        packets.put(target, packet);
      }
      return outcomes.get(target).apply(packet);
    }

    ByteBuffer select(ByteBuffer packet, InetSocketAddress a, InetSocketAddress b) throws InterruptedException {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> selectForward2(packet, a, b, cont));
    }
  }

  @Test
  public void aFailureOfOneListenerIsHiddenByTheOthersReply() throws Exception {
    ByteBuffer reply = ByteBuffer.wrap(new byte[] {9});
    ByteBuffer packet = ByteBuffer.wrap(new byte[] {1, 2, 3});
    Client client = new Client();
    client.outcomes.put(first, p -> { throw new IllegalStateException("refused"); });
    client.outcomes.put(second, p -> reply);
    assertSame(reply, client.select(packet, first, second));
    // the second listener is given its own copy of the query bytes
    ByteBuffer copy = client.packets.get(second);
    assertEquals(packet, copy);
    assertNotSame(packet, copy);
  }

  @Test
  public void whenBothFailTheLaterFailureIsThrown() {
    Client client = new Client();
    client.outcomes.put(first, p -> { throw new IllegalStateException("first"); });
    client.outcomes.put(second, p -> { throw new IllegalStateException("second"); });
    Exception e = assertThrows(IllegalStateException.class, () -> client.select(ByteBuffer.allocate(4), first, second));
    assertEquals("second", e.getMessage());
  }
}
