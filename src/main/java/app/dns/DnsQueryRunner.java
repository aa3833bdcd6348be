package app.dns;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import app.ads.CoroutineUtils;
import d2.v.b.Intrinsics;

@d2.s.r.a.e(c = "com.miderex.core.dns.Dns2Socks5Client$localResolved$tempBytes$1", f = "Dns2Socks5Client.kt", l = {}, m = "invokeSuspend")
public final class DnsQueryRunner extends d2.s.r.a.h implements d2.v.a.p {
    public final d2.v.b.q $socket;
    public final j2.a.a.x0 $tempPacket;
    public final DnsRelay client;
    public e2.a.k0 scope;

    public DnsQueryRunner(DnsRelay dnsRelay, d2.v.b.q socket, j2.a.a.x0 tempPacket, d2.s.g completion) {
        super(2, completion);
        this.client = dnsRelay;
        this.$socket = socket;
        this.$tempPacket = tempPacket;
    }

    @Override
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> completion) {
        Intrinsics.e(completion, "completion");
        // Each start gets its own instance, so the scope is never shared between runs.
        DnsQueryRunner dnsQueryRunner = new DnsQueryRunner(this.client, this.$socket, this.$tempPacket, completion);
        dnsQueryRunner.scope = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) dnsQueryRunner;
    }

    @Override
    public final Object g(Object obj, Object completion) {
        return ((DnsQueryRunner) c(obj, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            this.$socket.a = new DatagramSocket();
            byte[] bytes = this.$tempPacket.g();
            // protect must run before send, so the query bypasses the VPN's own routing instead of
            // going back into the tunnel.
            this.client.vpnService.protect((DatagramSocket) this.$socket.a);
            DatagramSocket datagramSocket = (DatagramSocket) this.$socket.a;
            if (datagramSocket != null) {
                datagramSocket.send(new DatagramPacket(bytes, 0, bytes.length, new InetSocketAddress("8.8.8.8", 53)));
            }
            // 512 bytes is the classic size limit for DNS over UDP; receive drops any bytes of a
            // longer reply.
            byte[] buffer = new byte[512];
            DatagramPacket datagramPacket = new DatagramPacket(buffer, 0, 512);
            DatagramSocket datagramSocket2 = (DatagramSocket) this.$socket.a;
            if (datagramSocket2 != null) {
                // No timeout is set on this socket here, so receive waits until a datagram
                // arrives.
                datagramSocket2.receive(datagramPacket);
            }
            // The offset is always 0 because the packet was built with offset 0.
            return new d2.k<>(buffer, new Integer(datagramPacket.getOffset()), new Integer(datagramPacket.getLength()));
        } catch (Throwable throwable) {
            // I/O failures from send or receive leave the coroutine unchecked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
