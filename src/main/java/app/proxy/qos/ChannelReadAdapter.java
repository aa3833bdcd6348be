/*
 * Wraps a channel as a one-argument Kotlin function that calls SocketChannel.read on it and boxes
 * the returned byte count, which is -1 at end of stream.
 */
package app.proxy.qos;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ChannelReadAdapter extends FunctionReferenceImpl implements Function1 {

    public ChannelReadAdapter(SelectableChannel channel)
        {
            super(1, channel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
        }

    @Override
    public Object invoke(Object o) {
        // The receiver is cast to SocketChannel only here, so a channel of another kind fails with
        // ClassCastException on the first call, not at construction.
        try {
            ByteBuffer buffer = (ByteBuffer) o;
            return ((SocketChannel) (SelectableChannel) this.receiver).read(buffer);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
