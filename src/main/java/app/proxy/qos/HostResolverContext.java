/*
 * Holds the per-router state for host resolution: the VPN service, an Android context and the
 * current proxy. It also holds a mutable network, which NetworkResolver reads first and replaces
 * after a successful fallback, and three callbacks for looking up, storing and logging hosts. The
 * constructor rejects null for every argument.
 */
package app.proxy.qos;

import android.content.Context;
import android.net.Network;

import app.vpn.BaseVpnService;
import app.dns.DnsRelay;

import com.miderex.core.model.Proxy;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class HostResolverContext {
    /**
     * Keys are held weakly, so an entry disappears once its context is otherwise unreachable;
     * networkCache below is this same map object, so a put through either name shows through both.
     */
    public static final WeakHashMap<HostResolverContext, DnsRelay> instances = new WeakHashMap<>();
    /**
     * The relay of each router, under the name BaseVpnService and StopVpnBlock use.
     */
    public static final WeakHashMap<HostResolverContext, DnsRelay> networkCache = instances;
    /**
     * Starts null; until it is set, NetworkResolver goes straight to scanning all networks.
     */
    public Network network;
    public final BaseVpnService vpnService;
    /**
     * The same service, under the name BaseVpnService reads.
     */
    public final BaseVpnService service;
    public final Context context;
    public Proxy proxy;
    public final Function2<String, String, List<String>> getHost;
    public final Function3<String, String, List<String>, Unit> insertHost;
    public final Function1<String, Unit> logHost;

    public HostResolverContext(BaseVpnService vpnService, Context context, Proxy proxy, Function2<? super String, ? super String, ? extends List<String>> getHost, Function3<? super String, ? super String, ? super List<String>, Unit> insertHost, Function1<? super String, Unit> logHost) {
        Intrinsics.checkNotNullParameter(vpnService, "vpnService");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(getHost, "getHost");
        Intrinsics.checkNotNullParameter(insertHost, "insertHost");
        Intrinsics.checkNotNullParameter(logHost, "logHost");
        this.vpnService = vpnService;
        this.service = vpnService;
        this.context = context;
        this.proxy = proxy;
        // The casts only narrow the wildcard types so the fields can be called with plain String
        // and List arguments; the stored objects are the ones passed in.
        this.getHost = (Function2<String, String, List<String>>) (Function2) getHost;
        this.insertHost = (Function3<String, String, List<String>, Unit>) (Function3) insertHost;
        this.logHost = (Function1<String, Unit>) logHost;
    }
}
