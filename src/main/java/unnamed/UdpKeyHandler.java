/*
 * Callbacks for NIO selection keys, each chosen by a fixed kind code. Kind 0 clears a key's
 * interest set and completes the stored CompletableDeferred with the key, so the coroutine
 * awaiting it can resume. Kind 1 reads one datagram from a DNS channel into a pooled buffer and
 * hands it to a coroutine on the IO dispatcher.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;

import app.ads.CoroutineUtils;
import app.dns.Dns2BufferPool;
import app.dns.DnsChannelLoop;
import app.dns.DnsRelay;
import app.dns.HandlePacketCoroutine;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UdpKeyHandler extends Lambda implements Function1 {
	public final int kind;
	public final Object session;

	public UdpKeyHandler(int i, Object session) {
		super(1);
		this.kind = i;
		this.session = session;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		if (i == 0) {
			SelectionKey it = (SelectionKey) obj;
			Intrinsics.checkNotNullParameter(it, "it");
			// The key can be cancelled between isValid and interestOps, so the
			// CancelledKeyException is ignored; the deferred is completed with the key either way,
			// even an invalid one.
			if (it.isValid()) {
				try {
					it.interestOps(0);
				} catch (CancelledKeyException ignored) {
				}
			}
			((kotlinx.coroutines.CompletableDeferred) this.session).complete(it);
			return unit;
		} else if (i == 1) {
			SelectionKey selectionKey = (SelectionKey) obj;
			Intrinsics.checkNotNullParameter(selectionKey, "it");
			DnsChannelLoop $this$apply = (DnsChannelLoop) this.session;
			DnsRelay relay = $this$apply.client;
			DatagramChannel datagramChannel = $this$apply.channel;
			Intrinsics.checkNotNullExpressionValue(datagramChannel, "this@apply");
			ByteBuffer buffer = ((Dns2BufferPool) relay.lazyCache.getValue()).acquire();
			SocketAddress sourceAddress;
			try {
				// If the channel is non-blocking and no datagram is waiting, receive returns null
				// and leaves the buffer empty.
				sourceAddress = datagramChannel.receive(buffer);
			} catch (IOException e) {
				throw sneakyThrow(e);
			}
			((Buffer) buffer).flip();
			CoroutineUtils.launch$default(relay, kotlinx.coroutines.Dispatchers.getIO(), null, new HandlePacketCoroutine(relay, buffer, datagramChannel, sourceAddress, null), 2, null);
			return unit;
		} else {
			throw null;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of type erasure the cast to T is not checked at run time, so the original
		// exception is thrown unchanged; the RuntimeException return type only lets callers write
		// throw sneakyThrow(e).
		throw (T) thrown;
	}
}
