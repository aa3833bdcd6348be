/*
 * Applies a connection configuration to the VPN service and then starts connecting. It stores the
 * traffic log and works out the proxy mode, using 100 when there is no config. It rebuilds the
 * shared remote and local DNS host lists, then fills the blocked or allowed hosts according to the
 * mode. Last, it launches a ConnectItemsTask with the captured items. Both DNS singletons are
 * cleared before they are refilled, so each connect replaces the earlier entries rather than
 * adding to them.
 */
package app.vpn;

import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;
import java.util.Objects;

import app.ads.CoroutineUtils;
import app.dns.BypassOrPassList;
import app.dns.LocalHostList;
import app.dns.RemoteHostList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$connectVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ConnectVpnTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final RealTimeTrafficLog log;
    public final ProxyHostConfig config;
    public final boolean flag;
    public final List items;
    public final VpnServiceStub owner;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConnectVpnTask task = new ConnectVpnTask(owner, log, config, flag, items, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ConnectVpnTask task = (ConnectVpnTask) (Continuation) this.create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Assigned first, so the log stays set even if a later step throws.
        owner.service.trafficLog = log;
        int mode;
        List hosts;
        Iterable remoteDns;
        Iterable localDns;
        // All config-derived values fall back together: with no config the mode is 100 and hosts,
        // remote DNS and local DNS are all null.
        if (config != null) {
            int configMode = config.mode;
            mode = (new Integer(configMode)).intValue();
        } else {
            mode = 100;
        }

        if (config != null) {
            hosts = config.hostList;
        } else {
            hosts = null;
        }

        if (config != null) {
            remoteDns = config.remoteDnsList;
        } else {
            remoteDns = null;
        }

        if (config != null) {
            localDns = config.localDnsList;
        } else {
            localDns = null;
        }

        owner.service.setProxyMode(mode);
        // ConnectingNotifyTask reads this flag later to decide whether to show its notification.
        owner.service.enableNotification = flag;
        RemoteHostList.getInstance().hosts.clear();
        if (remoteDns != null) {
            for (String ip : (Iterable<String>) remoteDns) {
                RemoteHostList remoteHosts = RemoteHostList.getInstance();
                int expectedMode;
                // A remote entry is added only when the list's currentMode() matches: 2 for modes
                // 101 and 102, and 1 otherwise. For example, with mode 100 an ip is kept only
                // while currentMode() returns 1.
                if (mode != 101 && mode != 102) {
                    expectedMode = 1;
                } else {
                    expectedMode = 2;
                }

                // A null entry makes this check throw, which stops the rest of the setup,
                // including the launch below.
                Intrinsics.checkNotNullParameter(ip, "ip");
                if (remoteHosts.currentMode() == expectedMode) {
                    remoteHosts.hosts.add(ip);
                }
            }
        }

        LocalHostList.getInstance().hosts.clear();
        if (localDns != null) {
            for (String ip : (Iterable<String>) localDns) {
                LocalHostList localHosts = LocalHostList.getInstance();
                int expectedMode;
                // A local entry needs getVpnMode() to be 1 when the mode is 100, and 0 for every
                // other mode.
                if (mode != 100) {
                    expectedMode = 0;
                } else {
                    expectedMode = 1;
                }

                Intrinsics.checkNotNullParameter(ip, "ip");
                if (localHosts.getVpnMode() == expectedMode) {
                    localHosts.hosts.add(ip);
                }
            }
        }

        // Modes other than 100, 101 and 102 leave the bypass IPs and the host lists as they were.
        switch (mode) {
            case 100:
                // Both handled modes clear the shared bypass IP list before the new hosts are
                // applied.
                BypassOrPassList.getInstance().ips.clear();
                // hosts are blocked together with the local DNS entries
                owner.applyBlockedHosts(hosts != null ? CollectionsKt.plus(hosts, localDns == null ? kotlin.collections.CollectionsKt.emptyList() : localDns) : null, 2);
                break;
            case 101:
            case 102:
                BypassOrPassList.getInstance().ips.clear();
                owner.applyAllowedHosts(hosts, 2);
                break;
            default:
                break;
        }

        // Any exception while launching is printed and swallowed, so the task still ends with
        // Unit.
        try {
            BaseVpnService service = owner.service;
            List connectItems = items;
            // A null service throws NullPointerException here, which the catch below also absorbs.
            Objects.requireNonNull(service);
            service.launchInScope(new ConnectItemsTask(service, connectItems, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public ConnectVpnTask(VpnServiceStub owner, RealTimeTrafficLog log, ProxyHostConfig config, boolean flag, List items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.log = log;
        this.config = config;
        this.flag = flag;
        this.items = items;
    }
}
