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
import d2.v.a.l;
import d2.v.b.j;
import d2.v.b.k;

/**
 * Selection-key callback. Kind 0 clears a key's interest and hands it on. Kind 1 reads one DNS
 * datagram. Other kinds throw.
 */
public final class UdpKeyHandler extends k implements l {
	public final int kind;
	public final Object session;

	public UdpKeyHandler(int i, Object session) {
		super(1);
		this.kind = i;
		this.session = session;
	}

	@Override
	public final Object i(Object obj) {
		int i = this.kind;
		d2.o unit = d2.o.a;
		if (i == 0) {
			SelectionKey it = (SelectionKey) obj;
			j.e(it, "it");
			// The key can be cancelled between isValid and interestOps, so CancelledKeyException
			// is ignored.
			if (it.isValid()) {
				try {
					it.interestOps(0);
				} catch (CancelledKeyException ignored) {
				}
			}
			((e2.a.x) ((e2.a.v) this.session)).O(it);
			return unit;
		} else if (i == 1) {
			SelectionKey selectionKey = (SelectionKey) obj;
			j.e(selectionKey, "it");
			DnsChannelLoop $this$apply = (DnsChannelLoop) this.session;
			DnsRelay relay = $this$apply.client;
			DatagramChannel datagramChannel = $this$apply.channel;
			j.d(datagramChannel, "this@apply");
			// The pooled buffer is handed to the coroutine, which takes over its use.
			ByteBuffer buffer = ((Dns2BufferPool) relay.lazyCache.getValue()).acquire();
			SocketAddress sourceAddress;
			try {
				sourceAddress = datagramChannel.receive(buffer);
			} catch (IOException e) {
				throw sneakyThrow(e);
			}
			((Buffer) buffer).flip();
			CoroutineUtils.launch$default(relay, e2.a.v0.b, null, new HandlePacketCoroutine(relay, buffer, datagramChannel, sourceAddress, null), 2, null);
			return unit;
		} else {
			throw null;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
