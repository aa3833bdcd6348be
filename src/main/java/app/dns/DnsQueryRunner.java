package app.dns;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import app.ads.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client$localResolved$tempBytes$1", f = "Dns2Socks5Client.kt", l = {}, m = "invokeSuspend")
public final class DnsQueryRunner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Caller-owned holder; this lambda stores the new socket in it.
    public final kotlin.jvm.internal.Ref.ObjectRef $socket;
    public final org.xbill.DNS.Message $tempPacket;
    // Supplies the vpnService used to protect the socket.
    public final DnsRelay client;
    public kotlinx.coroutines.CoroutineScope scope;

    // Arity 2 matches Function2: a receiver scope and a continuation.
    public DnsQueryRunner(DnsRelay dnsRelay, kotlin.jvm.internal.Ref.ObjectRef socket, org.xbill.DNS.Message tempPacket, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.client = dnsRelay;
        this.$socket = socket;
        this.$tempPacket = tempPacket;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        DnsQueryRunner dnsQueryRunner = new DnsQueryRunner(this.client, this.$socket, this.$tempPacket, completion);
        dnsQueryRunner.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) dnsQueryRunner;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Creates a new instance and runs its body at once, with Unit as the resumed value.
        return ((DnsQueryRunner) (kotlin.coroutines.Continuation) create(obj, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the value handed in is a failure result, before any socket is opened.
            CoroutineUtils.throwOnFailure(obj);
            this.$socket.element = new DatagramSocket();
            byte[] bytes = this.$tempPacket.toWire();
            // VpnService.protect routes this socket's traffic outside the VPN tunnel, so the query
            // does not enter the app's own interface.
            this.client.vpnService.protect((DatagramSocket) this.$socket.element);
            DatagramSocket datagramSocket = (DatagramSocket) this.$socket.element;
            if (datagramSocket != null) {
                datagramSocket.send(new DatagramPacket(bytes, 0, bytes.length, new InetSocketAddress("8.8.8.8", 53)));
            }
            // 512 bytes is the classic UDP DNS message size. DatagramSocket.receive cuts any
            // longer datagram to fit the buffer.
            byte[] buffer = new byte[512];
            DatagramPacket datagramPacket = new DatagramPacket(buffer, 0, 512);
            DatagramSocket datagramSocket2 = (DatagramSocket) this.$socket.element;
            if (datagramSocket2 != null) {
                // With no timeout set here, receive blocks until a datagram arrives or the socket
                // is closed.
                datagramSocket2.receive(datagramPacket);
            }
            // The offset is 0 and the length is the byte count received, so callers read buffer[0,
            // length).
            return new kotlin.Triple<>(buffer, new Integer(datagramPacket.getOffset()), new Integer(datagramPacket.getLength()));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
