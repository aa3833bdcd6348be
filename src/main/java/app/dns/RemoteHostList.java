/*
 * Keeps one process-wide sorted set of host strings. It is created lazily with the same
 * double-checked lock as BypassOrPassList and reads the list mode the same way, but it has no add
 * or remove methods of its own.
 */
package app.dns;

import java.util.concurrent.ConcurrentSkipListSet;

import app.vpn.BaseVpnService;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteHostList {
    
    public static RemoteHostList instance;

    public static final RemoteHostList Companion = null;
    
    public final ConcurrentSkipListSet<String> hosts = new ConcurrentSkipListSet<>();

    static {
        Intrinsics.checkNotNullExpressionValue(RemoteHostList.class.getSimpleName(), "RemoteHostList::class.java.simpleName");
    }

    public static final RemoteHostList getInstance() {
        if (instance == null) {
            synchronized (RemoteHostList.class) {
                if (instance == null) {
                    instance = new RemoteHostList();
                }
            }
        }
        RemoteHostList remoteHostList = instance;
        Intrinsics.checkNotNull(remoteHostList);
        return remoteHostList;
    }

    public final int currentMode() {
        BaseVpnService service = BaseVpnService.instance;
        // 1 for bypass, 2 for pass, 0 for neither; bypass wins when both flags are on.
        return BaseVpnService.bypassListEnabled ? 1 : BaseVpnService.passListEnabled ? 2 : 0;
    }
}
