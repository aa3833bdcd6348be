package app.vpn;

import java.util.List;

import app.ads.CoroutineUtils;
import app.dns.BypassOrPassList;

@d2.s.r.a.e(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$switchHostMode$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class SwitchHostModeTask extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 p$;
    public final int mode;
    public final List hosts;
    public final VpnServiceStub service;

    public SwitchHostModeTask(VpnServiceStub vpnServiceStub, int mode, List hosts, d2.s.g completion) {
        super(2, completion);
        this.service = vpnServiceStub;
        this.mode = mode;
        this.hosts = hosts;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((SwitchHostModeTask) (d2.s.g) c(scope, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        SwitchHostModeTask switchHostModeTask = new SwitchHostModeTask(this.service, this.mode, this.hosts, completion);
        switchHostModeTask.p$ = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) switchHostModeTask;
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        BaseVpnService baseVpnService = this.service.service;
        int proxyMode = this.mode;
        int notificationId = BaseVpnService.notificationId;
        // The mode is stored before the switch, so an unrecognised mode is still saved even though
        // no host list is applied.
        baseVpnService.setProxyMode(proxyMode);
        switch (proxyMode) {
            // Mode 100 applies the hosts as blocked and modes 101 and 102 apply them as allowed.
            // Each first clears the shared ip set so entries from the previous mode do not carry
            // over.
            case 100:
                BypassOrPassList.INSTANCE.getInstance().ips.clear();
                this.service.applyBlockedHosts(this.hosts, 2);
                return true;
            case 101:
            case 102:
                BypassOrPassList.INSTANCE.getInstance().ips.clear();
                this.service.applyAllowedHosts(this.hosts, 2);
                return true;
            // Every path returns true, including unrecognised modes.
            default:
                return true;
        }
    }
}
