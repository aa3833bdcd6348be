/*
 * Runs as the selection listener for the wakeup pipe. For each byte read from the pipe, it takes
 * one queued Registration from the monitor's pending queue and registers that channel with the
 * monitor's selector. It then completes the registration's deferred with the new key, or with the
 * exception that registration threw.
 */
package app.dns;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Pipe;
import java.nio.channels.SelectionKey;
import java.util.Objects;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* compiled from: ChannelMonitor.kt */
public final class RegisterChannelAction extends Lambda<Unit> implements Function1<SelectionKey, Unit> {
    public final Pipe.SourceChannel wakeupChannel;
    public final ChannelMonitor monitor;

    public RegisterChannelAction(Pipe.SourceChannel sourceChannel, ChannelMonitor channelMonitor) {
        super(1);
        this.wakeupChannel = sourceChannel;
        this.monitor = channelMonitor;
    }

    
    @Override
    public Unit invoke(SelectionKey selectionKey) {
        try {
            Intrinsics.checkNotNullParameter(selectionKey, "it");
            ByteBuffer buf = ByteBuffer.allocate(1);
            // Reads one byte at a time, so each wakeup byte pairs with exactly one queued
            // registration. The loop stops when read returns 0 or -1.
            while (this.wakeupChannel.read(buf) > 0) {
                Object m = this.monitor.pending.poll();
                // A byte that has no queued registration behind it fails this null check and
                // throws.
                Intrinsics.checkNotNull(m);
                Registration $key = (Registration) m;
                try {
                    // The listener becomes the attachment of the new key.
                    SelectionKey key = $key.channel.register(this.monitor.selector, $key.ops, $key.listener);
                    Intrinsics.checkNotNullExpressionValue(key, "channel.register(selector, ops, block)");
                    ((CompletableDeferred) $key.deferred).complete(key);
                } catch (Exception exception) {
                    CompletableDeferred xVar = (CompletableDeferred) $key.deferred;
                    Objects.requireNonNull(xVar);
                    xVar.completeExceptionally(exception);
                }
                ((Buffer) buf).clear();
            }
            return Unit.INSTANCE;
        } catch (IOException e) {
            // An IOException from the pipe read escapes unchecked, because invoke cannot declare
            // it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
