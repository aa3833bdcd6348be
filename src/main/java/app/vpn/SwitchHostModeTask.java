/*
 * Coroutine body that switches the VPN service's proxy mode and reapplies a host list. create
 * copies the service stub, mode and hosts into a fresh instance tied to the given scope, and
 * invoke runs that copy immediately through invokeSuspend. invokeSuspend sets the mode on the
 * underlying BaseVpnService, then picks which host rule to apply. Mode 100 passes the hosts to
 * applyBlockedHosts, while modes 101 and 102 pass them to applyAllowedHosts, each after clearing
 * the shared BypassOrPassList ips collection.
 */
package app.vpn;

import java.util.List;

import app.ads.CoroutineUtils;
import app.dns.BypassOrPassList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$switchHostMode$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class SwitchHostModeTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope p$;
    public final int mode;
    public final List hosts;
    public final VpnServiceStub service;

    public SwitchHostModeTask(VpnServiceStub vpnServiceStub, int mode, List hosts, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.service = vpnServiceStub;
        this.mode = mode;
        this.hosts = hosts;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call goes through create, so every run gets a new instance with its own scope
        // rather than reusing this one's state.
        return ((SwitchHostModeTask) (kotlin.coroutines.Continuation) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SwitchHostModeTask switchHostModeTask = new SwitchHostModeTask(this.service, this.mode, this.hosts, completion);
        switchHostModeTask.p$ = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) switchHostModeTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown here so an earlier exception is
        // not swallowed.
        CoroutineUtils.throwOnFailure(obj);
        BaseVpnService baseVpnService = this.service.service;
        int proxyMode = this.mode;
        int notificationId = BaseVpnService.notificationId;
        // The proxy mode is set for every value, including ones the switch does not recognize,
        // before any host rules change.
        baseVpnService.setProxyMode(proxyMode);
        switch (proxyMode) {
            case 100:
                // Clearing first discards the IPs left from the previous mode before the new host
                // rules are applied.
                BypassOrPassList.INSTANCE.getInstance().ips.clear();
                this.service.applyBlockedHosts(this.hosts, 2);
                return true;
            case 101:
            case 102:
                BypassOrPassList.INSTANCE.getInstance().ips.clear();
                this.service.applyAllowedHosts(this.hosts, 2);
                return true;
            // Unrecognized modes leave BypassOrPassList and the host rules untouched but still
            // report true.
            default:
                return true;
        }
    }
}
