/*
 * Keeps one process-wide set of IP strings that follows the VPN service's list mode. Callers pass
 * the mode they mean, and an add or remove takes effect only when that mode equals the one read
 * from BaseVpnService's static flags at the time of the call.
 */
package app.dns;

import java.util.concurrent.ConcurrentSkipListSet;

import app.vpn.BaseVpnService;
import kotlin.jvm.internal.Intrinsics;

public final class BypassOrPassList {
    
    public static BypassOrPassList instance;

    public static final BypassOrPassList Companion = null;

    /**
     * The shared instance, under the name DnsCache and SwitchHostModeTask read.
     */
    public static final BypassOrPassList INSTANCE = getInstance();
    
    /**
     * A sorted, thread-safe set, so duplicate IPs collapse to one entry and other threads may read
     * it while entries change.
     */
    public final ConcurrentSkipListSet<String> ips = new ConcurrentSkipListSet<>();

    static {
        Intrinsics.checkNotNullExpressionValue(BypassOrPassList.class.getSimpleName(), "BypassOrPassList::class.java.simpleName");
    }

    /**
     * Creates the object lazily on the first call. The second null check runs under the class
     * lock, so concurrent first callers end up sharing one object.
     */
    public static final BypassOrPassList getInstance() {
        if (instance == null) {
            synchronized (BypassOrPassList.class) {
                if (instance == null) {
                    instance = new BypassOrPassList();
                }
            }
        }
        BypassOrPassList bypassOrPassList = instance;
        Intrinsics.checkNotNull(bypassOrPassList);
        return bypassOrPassList;
    }

    public final int currentMode() {
        BaseVpnService service = BaseVpnService.instance;
        // Bypass wins when both flags are set: bypassListEnabled gives 1, otherwise
        // passListEnabled gives 2, otherwise 0.
        return BaseVpnService.bypassListEnabled ? 1 : BaseVpnService.passListEnabled ? 2 : 0;
    }

    public final void addEntry(String ip, int mode) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        // A call for another mode is dropped silently; for example, with the bypass flag on (mode
        // 1), addEntry(ip, 2) leaves the set unchanged.
        if (currentMode() == mode) {
            this.ips.add(ip);
        }
    }

    public final void removeEntry(String ip, int mode) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        if (currentMode() == mode) {
            this.ips.remove(ip);
        }
    }
}
