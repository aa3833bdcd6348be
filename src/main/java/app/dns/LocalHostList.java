/*
 * Keeps one process-wide set of host names and reports the current VPN routing mode from two
 * static flags in BaseVpnService.
 */
package app.dns;

import app.vpn.BaseVpnService;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentSkipListSet;

public final class LocalHostList {
    public static final LocalHostList unset = null;
    public static LocalHostList instance;
    /**
     * Sorted and concurrent, so threads can add and iterate without extra locking.
     */
    public final ConcurrentSkipListSet<String> hosts = new ConcurrentSkipListSet<>();

    static {
        Intrinsics.checkNotNullExpressionValue(LocalHostList.class.getSimpleName(), "LocalHostList::class.java.simpleName");
    }

    /**
     * Lazily creates the single instance under a lock on LocalHostList.class; once it is set,
     * later calls skip the lock.
     */
    public static final LocalHostList getInstance() {
        if (instance == null) {
            synchronized (LocalHostList.class) {
                if (instance == null) {
                    instance = new LocalHostList();
                }
            }
        }
        LocalHostList localHostList = instance;
        Intrinsics.checkNotNull(localHostList);
        return localHostList;
    }

    /**
     * The bypass flag wins: the result is 1 when modeBypassChina is set, otherwise 2 when
     * modeGlobalProxy is set, otherwise 0.
     */
    public final int getVpnMode() {
        if (BaseVpnService.modeBypassChina) {
            return 1;
        }
        return BaseVpnService.modeGlobalProxy ? 2 : 0;
    }
}
