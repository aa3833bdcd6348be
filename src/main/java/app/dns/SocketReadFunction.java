/*
 * Presents SocketChannel.read as a one-argument function bound to a given channel. It returns the
 * number of bytes read as an Integer, or -1 at end of stream.
 */
package app.dns;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SocketReadFunction extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object value) {
    try {
      ByteBuffer p1 = (ByteBuffer) value;
      return ((SocketChannel) this.receiver).read(p1);
    } catch (Throwable thrown) {
      // Rethrows the original exception, such as an IOException, without wrapping it, even though
      // invoke declares no checked exceptions.
      throw rethrow$(thrown);
    }
  }

  public SocketReadFunction(SocketChannel channel) {
    super(1, channel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
