/*
 * Function reference bound to a channel's SocketChannel.read. invoke fills the given ByteBuffer
 * and returns the byte count, or -1 at end of stream.
 */
package app.proxy.qos;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;

public final class ChannelReadFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ChannelReadFunction(SelectableChannel channel) {
        super(1, channel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
    }

    @Override
    public Object invoke(Object buffer) {
        try {
            // The receiver must be a SocketChannel or the cast fails. An IOException from read is
            // rethrown unchanged, although invoke has no throws clause.
            return ((SocketChannel) receiver).read((ByteBuffer) buffer);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
