/*
 * Wraps one write of a buffer to a writable channel as a two-argument suspend lambda whose value
 * is the boxed count of bytes written. create returns a new instance bound to the same channel and
 * buffer, while invoke performs the write directly on the calling thread without suspending.
 * Checked exceptions from the write, such as IOException, propagate unchanged through rethrow$.
 */
package app.dns;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.dns.ChannelMonitor$writeCompat$2", f = "ChannelMonitor.kt", l = {}, m = "invokeSuspend")
public final class WriteCompatContinuation2 extends SuspendLambda
    implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final WritableByteChannel channel;
    public final ByteBuffer buffer;

    // Arity 2 matches the scope and completion arguments that invoke and create receive.
    public WriteCompatContinuation2(WritableByteChannel channel, ByteBuffer buffer, Continuation continuation) {
      super(2, continuation);
      this.channel = channel;
      this.buffer = buffer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      try {
      CoroutineUtils.throwOnFailure(result);
      // write may store fewer bytes than remain, even zero on a non-blocking channel. The buffer's
      // position moves past exactly the bytes written, so a caller that needs everything written
      // must call again while bytes remain.
      int numBytes = channel.write(buffer);
      return new Integer(numBytes);
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      Intrinsics.checkNotNullParameter(continuation, "completion");
      WriteCompatContinuation2 continuation2 = new WriteCompatContinuation2(channel, buffer, continuation);
      // The scope argument is only kept on the new instance; the write itself never reads it.
      continuation2.scope = (CoroutineScope) value;
      return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
      try {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        WritableByteChannel channel = this.channel;
        ByteBuffer buffer = this.buffer;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) value;
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // This is the same write as in invokeSuspend, but it runs at once on the caller's thread,
        // with no new instance and no dispatch.
        int numBytes = channel.write(buffer);
        return new Integer(numBytes);
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    }

    // The cast to T is unchecked and erased, so the original Throwable is rethrown as it is, while
    // callers need no throws clause for checked types.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
