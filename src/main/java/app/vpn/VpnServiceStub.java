/*
 * Binder server side of the VPN service's remote interface. onTransact reads each numbered request
 * from the Parcel and then does one of three things: it answers directly from service fields or
 * the shared VpnPaths config, it edits the bypass/proxy host lists and DNS cache, or it delegates
 * to the interface methods at the bottom. Most of those methods launch a coroutine and return
 * immediately, so their replies only confirm that the request arrived. Codes 21 and 29 instead
 * block the binder thread with runBlocking until a result exists. Host-list edits act only while
 * the matching static mode flag is set and reply 0 otherwise: modeBypassChina for list type 1,
 * modeGlobalProxy for type 2.
 */
package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import app.ads.CoroutineUtils;
import app.config.VpnPaths;
import app.dns.BypassOrPassList;
import app.dns.CacheEntry;
import app.dns.DnsCache;
import app.dns.HostIpCache;

import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;

public final class VpnServiceStub extends Binder implements VpnServiceInterface {

    public static final int FLAG_NONE = 0;
    /**
     * The service whose fields transactions read and overwrite directly and whose callback list
     * holds registered listeners.
     */
    public final BaseVpnService service;

    public VpnServiceStub(BaseVpnService service) {
        this.service = service;
        // Registers this object under the descriptor, so a same-process caller's
        // queryLocalInterface gets this stub back instead of a proxy.
        attachInterface(this, "com.miderex.core.IVpnServiceInterface");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        switch (code) {
            case 1: {
                // Every numbered code first checks that the caller wrote this descriptor token. A
                // mismatch throws SecurityException before anything is read or changed.
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean initialized = service.initialized;
                // Read-and-clear: the reply carries the previous flag and the flag is reset. If
                // initialized was true, the first call replies 1 and a second call replies 0 until
                // the service sets it again.
                service.initialized = false;
                // The exception header has to precede the payload, because the calling proxy reads
                // it before the value.
                reply.writeNoException();
                reply.writeInt(initialized ? 1 : 0);
                handled = true;
                break;
            }
            case 2: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int port = service.sessionPort;
                reply.writeNoException();
                reply.writeInt(port);
                handled = true;
                break;
            }
            case 3: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean stopped = service.started;
                // Same read-and-clear pattern as the initialized flag, applied to started.
                service.started = false;
                reply.writeNoException();
                reply.writeInt(stopped ? 1 : 0);
                handled = true;
                break;
            }
            case 4: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnPaths paths = VpnPaths.INSTANCE;
                // Codes 4 to 7 read from the process-wide VpnPaths config, not from the service
                // instance.
                int port = VpnPaths.config.localSocks5Port;
                reply.writeNoException();
                reply.writeInt(port);
                handled = true;
                break;
            }
            case 5: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnPaths paths2 = VpnPaths.INSTANCE;
                String addr = VpnPaths.config.localSocks5Address;
                reply.writeNoException();
                reply.writeString(addr);
                handled = true;
                break;
            }
            case 6: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnPaths paths3 = VpnPaths.INSTANCE;
                int timeout = VpnPaths.config.localUSSocks5Port;
                reply.writeNoException();
                reply.writeInt(timeout);
                handled = true;
                break;
            }
            case 7: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnPaths paths4 = VpnPaths.INSTANCE;
                String addr = VpnPaths.config.localUSSocks5Address;
                reply.writeNoException();
                reply.writeString(addr);
                handled = true;
                break;
            }
            case 8: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // The binder read from the Parcel is wrapped into a callback interface and added
                // to the service's list.
                registerCallback(VpnCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                handled = true;
                break;
            }
            case 9: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnServiceCallback callback = VpnCallbackStub.asInterface(data.readStrongBinder());
                service.callbacks.unregister(callback);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 10: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String region = data.readString();
                // The proxy list is read after the region string, so the caller must write them in
                // that order.
                List<Proxy> proxyList = data.createTypedArrayList(Proxy.CREATOR);
                updateProxies(region, proxyList);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 11: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                boolean success = false;
                // Without bypass mode the host is ignored and the reply is 0.
                if (BaseVpnService.modeBypassChina) {
                    success = true;
                    if (host != null) {
                        // Type 1 puts the host on the bypass list.
                        BypassOrPassList.getInstance().addEntry(host, 1);
                        List<CacheEntry> cacheList = DnsCache.INSTANCE.findByHost(host);
                        boolean restart = false;
                        if (cacheList.isEmpty()) {
                            int notif = BaseVpnService.notificationId;
                        }
                        for (CacheEntry cacheEntry : cacheList) {
                            // A restart is requested only if at least one cached entry is
                            // acquired. For example, with three entries and none acquired there is
                            // no restart, yet the reply is still 1.
                            if (DnsCache.INSTANCE.tryAcquire(cacheEntry)) {
                                restart = true;
                            }
                        }
                        if (restart) {
                            DnsCache.restartDefaults$default(DnsCache.INSTANCE, false, 0, 3);
                        }
                    }
                }
                reply.writeNoException();
                // The result reflects only the mode flag. A null host in bypass mode still replies
                // 1 without changing anything.
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 12: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                List<String> hosts = data.createStringArrayList();
                // Batch form of the single-host add, with retry 1; see applyBlockedHosts.
                boolean ok = applyBlockedHosts(hosts, 1);
                reply.writeNoException();
                reply.writeInt(ok ? 1 : 0);
                handled = true;
                break;
            }
            case 13: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                boolean success = false;
                if (BaseVpnService.modeBypassChina) {
                    success = true;
                    if (host != null) {
                        // Removes only from the type 1 list; DNS cache entries are left as they
                        // are.
                        BypassOrPassList.getInstance().removeEntry(host, 1);
                    }
                }
                reply.writeNoException();
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 14: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                List<String> hosts2 = data.createStringArrayList();
                boolean success = false;
                if (BaseVpnService.modeBypassChina) {
                    success = true;
                    if (hosts2 != null) {
                        for (String host : hosts2) {
                            BypassOrPassList.getInstance().removeEntry(host, 1);
                        }
                    }
                }
                reply.writeNoException();
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 15: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean success = false;
                if (BaseVpnService.modeBypassChina) {
                    // Clears every stored IP of the bypass list before the cached domains are
                    // reset.
                    BypassOrPassList.getInstance().ips.clear();
                    DnsCache dnsCache = DnsCache.INSTANCE;
                    Iterable<CacheEntry> domains = DnsCache.domains;
                    List<CacheEntry> matching = new ArrayList<>();
                    for (CacheEntry entry : domains) {
                        // Entries in state 2 move to 3 and entries in state 1 move to 0. Because
                        // neither 3 nor 0 matches either filter, the two passes cannot pick up
                        // each other's results.
                        if (entry.state == 2) {
                            matching.add(entry);
                        }
                    }
                    for (CacheEntry cacheEntry2 : matching) {
                        cacheEntry2.state = 3;
                    }
                    DnsCache dnsCache2 = DnsCache.INSTANCE;
                    Iterable<CacheEntry> domains2 = DnsCache.domains;
                    List<CacheEntry> matching2 = new ArrayList<>();
                    for (CacheEntry entry2 : domains2) {
                        if (entry2.state == 1) {
                            matching2.add(entry2);
                        }
                    }
                    for (CacheEntry cacheEntry3 : matching2) {
                        cacheEntry3.state = 0;
                    }
                    // The remove mode is set before the restart so that the restart uses mode 0.
                    DnsCache.INSTANCE.setRemoveMode(0);
                    DnsCache.restartDefaults$default(DnsCache.INSTANCE, true, 0, 2);
                    success = true;
                }
                reply.writeNoException();
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 16: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                List<String> hosts3 = data.createStringArrayList();
                boolean ok2 = applyAllowedHosts(hosts3, 1);
                reply.writeNoException();
                reply.writeInt(ok2 ? 1 : 0);
                handled = true;
                break;
            }
            case 17: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean success = false;
                // Type 2 counterpart of the clear above. It changes no entry states and uses
                // remove mode 1 instead of 0.
                if (BaseVpnService.modeGlobalProxy) {
                    BypassOrPassList.getInstance().ips.clear();
                    DnsCache.INSTANCE.setRemoveMode(1);
                    DnsCache.restartDefaults$default(DnsCache.INSTANCE, true, 0, 2);
                    success = true;
                }
                reply.writeNoException();
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 18: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                List<String> hosts4 = data.createStringArrayList();
                boolean success = false;
                if (BaseVpnService.modeGlobalProxy) {
                    success = true;
                    if (hosts4 != null) {
                        for (String host2 : hosts4) {
                            // Type 2 is the proxied list, so this undoes applyAllowedHosts for one
                            // host.
                            BypassOrPassList.getInstance().removeEntry(host2, 2);
                            DnsCache dnsCache = DnsCache.INSTANCE;
                            // A null element in the list makes this check throw, ending the
                            // transaction with the earlier hosts already changed.
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host2, "host");
                            Iterable<CacheEntry> domains = DnsCache.domains;
                            Collection<CacheEntry> matching = new ArrayList<>();
                            for (CacheEntry entry : domains) {
                                // Case-sensitive substring match, so a host also hits every cached
                                // domain that contains it, such as its subdomains.
                                if (entry.state == 2 && kotlin.text.StringsKt.contains(entry.domain, host2, false)) {
                                    matching.add(entry);
                                }
                            }
                            Iterator<CacheEntry> iterator = matching.iterator();
                            while (iterator.hasNext()) {
                                CacheEntry cacheEntry4 = iterator.next();
                                cacheEntry4.state = 3;
                            }
                            DnsCache dnsCache2 = DnsCache.INSTANCE;
                            Iterable<CacheEntry> domains2 = DnsCache.domains;
                            Collection<CacheEntry> matching2 = new ArrayList<>();
                            for (CacheEntry entry2 : domains2) {
                                if (entry2.state == 1 && kotlin.text.StringsKt.contains(entry2.domain, host2, false)) {
                                    matching2.add(entry2);
                                }
                            }
                            Iterator<CacheEntry> iterator2 = matching2.iterator();
                            while (iterator2.hasNext()) {
                                CacheEntry cacheEntry5 = iterator2.next();
                                cacheEntry5.state = 0;
                            }
                        }
                    }
                    // One mode change and one restart after all hosts, run even when the list is
                    // null.
                    DnsCache.INSTANCE.setRemoveMode(0);
                    DnsCache.restartDefaults$default(DnsCache.INSTANCE, true, 0, 2);
                }
                reply.writeNoException();
                reply.writeInt(success ? 1 : 0);
                handled = true;
                break;
            }
            case 19: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host3 = data.readString();
                Collection ips = data.createStringArrayList();
                // A null host or a null or empty IP list is skipped silently; the reply carries no
                // value either way.
                if (!(host3 == null || ips == null || ips.isEmpty())) {
                    HostIpCache hostIpCache = HostIpCache.getInstance();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host3, "host");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ips, "ips");
                    // The set is created on first use for a host. Being a ConcurrentSkipListSet,
                    // it keeps the IPs sorted and drops duplicates on addAll.
                    if (hostIpCache.hostMap.get(host3) == null) {
                        hostIpCache.hostMap.put(host3, new ConcurrentSkipListSet<>());
                    }
                    ConcurrentSkipListSet concurrentSkipListSet = hostIpCache.hostMap.get(host3);
                    if (concurrentSkipListSet != null) {
                        concurrentSkipListSet.addAll(ips);
                    }
                }
                reply.writeNoException();
                handled = true;
                break;
            }
            case 20: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host4 = data.readString();
                if (host4 != null) {
                    HostIpCache hostIpCache = HostIpCache.getInstance();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host4, "host");
                    // Added to the cache's host set, with no mode check.
                    hostIpCache.hosts.add(host4);
                }
                reply.writeNoException();
                handled = true;
                break;
            }
            case 21: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // A leading int of 0 means no proxy was written, and null is passed on.
                Proxy proxy = data.readInt() != 0 ? Proxy.CREATOR.createFromParcel(data) : null;
                // The binder thread blocks until PingCoroutine finishes; its result is then read
                // as a Number and written as an int.
                Object pingResult = CoroutineUtils.runBlocking$default(null, new PingCoroutine(this, proxy, null), 1, null);
                reply.writeNoException();
                reply.writeInt(((Number) pingResult).intValue());
                handled = true;
                break;
            }
            case 22: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Replies with the service's start time in milliseconds, read from its holder at
                // the time of the call.
                long start = service.startTimeMillis.get();
                reply.writeNoException();
                reply.writeLong(start);
                handled = true;
                break;
            }
            case 23: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                stopTunnel();
                reply.writeNoException();
                handled = true;
                break;
            }
            case 24: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Reading order must mirror the writer's: a presence int and log, the proxy list,
                // the IPv6 int, then a presence int and config.
                RealTimeTrafficLog log = data.readInt() != 0 ? (RealTimeTrafficLog) RealTimeTrafficLog.CREATOR.createFromParcel(data) : null;
                List<Proxy> otherProxies = data.createTypedArrayList(Proxy.CREATOR);
                boolean ipv6Flag = data.readInt() != 0;
                ProxyHostConfig config = data.readInt() != 0 ? (ProxyHostConfig) ProxyHostConfig.CREATOR.createFromParcel(data) : null;
                // Returns once ConnectVpnTask is launched, not when the tunnel is up.
                startTunnel(log, otherProxies, ipv6Flag, config);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 25: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int mode = data.readInt();
                setMode(mode);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 26: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean isEnabled = data.readInt() != 0;
                setEnabled(isEnabled);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 27: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                List<String> selectedApplications = data.createStringArrayList();
                List<String> otherApplications = data.createStringArrayList();
                boolean isAppAllowed = data.readInt() != 0;
                setAppRules(selectedApplications, otherApplications, isAppAllowed);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 28: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean enable = data.readInt() != 0;
                int flag = data.readInt();
                // The second int counts as true when it is non-zero.
                setFlags(enable, flag != 0);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 29: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int mode2 = data.readInt();
                List bypassApps = data.createStringArrayList();
                // Blocks the binder thread until SwitchHostModeTask completes on the main
                // dispatcher, then replies 1 or 0 from its Boolean result.
                Object switchResult = CoroutineUtils.runBlocking(Dispatchers.getMain(), new SwitchHostModeTask(this, mode2, bypassApps, null));
                reply.writeNoException();
                reply.writeInt(((Boolean) switchResult).booleanValue() ? 1 : 0);
                handled = true;
                break;
            }
            // Binder INTERFACE_TRANSACTION: reply with the interface descriptor.
            case 1598968902: {
                reply.writeString("com.miderex.core.IVpnServiceInterface");
                handled = true;
                break;
            }
            default: {
                // Unknown codes fall through to Binder's default handling, which returns false for
                // codes it does not recognize.
                handled = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return handled;
    }

    /**
     * Adds each host to the type 1 bypass list and tries to acquire its cached DNS entries, then
     * restarts the cache. It returns false without any change when bypass mode is off.
     */
    public final boolean applyBlockedHosts(List<String> hosts, int retry) {
        BaseVpnService vpnService = BaseVpnService.instance;
        if (!BaseVpnService.modeBypassChina) {
            return false;
        }
        // A null list still leads to the restart and a true result.
        if (hosts != null) {
            for (String host : hosts) {
                BypassOrPassList.getInstance().addEntry(host, 1);
                List<CacheEntry> cacheList = DnsCache.INSTANCE.findByHost(host);
                if (cacheList.isEmpty()) {
                    int notif = BaseVpnService.notificationId;
                }
                for (CacheEntry cacheEntry : cacheList) {
                    // The acquire result is ignored here, unlike the single-host transaction,
                    // which uses it to decide whether to restart.
                    DnsCache.INSTANCE.tryAcquire(cacheEntry);
                }
            }
        }
        // Restarted unconditionally, with the caller's retry value.
        DnsCache.INSTANCE.restart(true, retry);
        return true;
    }

    /**
     * Mirror of applyBlockedHosts for the type 2 list, gated on global proxy mode instead.
     */
    public final boolean applyAllowedHosts(List<String> hosts, int retry) {
        BaseVpnService vpnService = BaseVpnService.instance;
        if (!BaseVpnService.modeGlobalProxy) {
            return false;
        }
        if (hosts != null) {
            for (String host : hosts) {
                BypassOrPassList.getInstance().addEntry(host, 2);
                List<CacheEntry> cacheList = DnsCache.INSTANCE.findByHost(host);
                if (cacheList.isEmpty()) {
                    int notif = BaseVpnService.notificationId;
                }
                for (CacheEntry cacheEntry : cacheList) {
                    DnsCache.INSTANCE.tryAcquire(cacheEntry);
                }
            }
            int notif2 = BaseVpnService.notificationId;
        }
        // As with blocked hosts, the restart runs even when the list is null.
        DnsCache.INSTANCE.restart(true, retry);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void registerCallback(VpnServiceCallback callback) {
        // Used directly by the register transaction; unregistering goes straight to the service's
        // list.
        service.callbacks.register(callback);
    }

    @Override
    public void stopTunnel() {
        // Only launches ReplaceOtherVpnTask on the main dispatcher; the transaction replies before
        // the task runs.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ReplaceOtherVpnTask(this, null), 2, null);
    }

    @Override
    public void updateProxies(String region, List<Proxy> proxies) {
        BaseVpnService vs = service;
        // The reference starts as an empty list and is handed to QosTestTask, which holds it while
        // it runs.
        Ref.ObjectRef preferredProxies = new Ref.ObjectRef<>();
        preferredProxies.element = kotlin.collections.CollectionsKt.emptyList();
        // Runs on the service's workerScope rather than the main dispatcher.
        CoroutineUtils.launch(GlobalScope.INSTANCE, vs.workerScope, null, new QosTestTask(vs, proxies, preferredProxies, region, null), 2, null);
    }

    @Override
    public void startTunnel(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> proxyList, boolean ipv6Flag, ProxyHostConfig hostConfig) {
        // All arguments go to ConnectVpnTask on the main dispatcher; nothing is validated here.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ConnectVpnTask(this, realTimeTrafficLog, hostConfig, ipv6Flag, proxyList, null), 2, null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled value is carried by ChangeVpnNotificationCoroutine, which runs later on the
        // main dispatcher.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ChangeVpnNotificationCoroutine(this, enabled, null), 2, null);
    }

    @Override
    public void setAppRules(List<String> selectedApplications, List<String> otherApplications, boolean isAppAllowed) {
        // The task receives the other list before the selected list, followed by the allow flag.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ChangeProxyAppsTask(this, otherApplications, selectedApplications, isAppAllowed, null), 2, null);
    }

    @Override
    public void setMode(int mode) {
        // The mode value is passed to StopVpnTask, launched on the main dispatcher.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new StopVpnTask(this, mode, null), 2, null);
    }

    @Override
    public void setFlags(boolean enable, boolean isSomeFlagPresent) {
        // Both booleans go to SmoothCastingTask, launched on the main dispatcher.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new SmoothCastingTask(this, enable, isSomeFlagPresent, null), 2, null);
    }

    @Override
    public int getState() {
        // Reports the same session port that transaction code 2 replies with.
        return service.sessionPort;
    }
}
