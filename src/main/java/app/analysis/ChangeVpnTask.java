package app.analysis;

import app.analysis.logging.DisconnectLogBuilder;

import app.ads.CoroutineUtils;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$changeVpn$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ChangeVpnTask extends h implements p {
    public k0 scope;

    public ChangeVpnTask(g gVar) {
        super(2, gVar);
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        ChangeVpnTask changeVpnTask = new ChangeVpnTask(completion);
        changeVpnTask.scope = (k0) obj;
        return (g) changeVpnTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        ChangeVpnTask changeVpnTask = new ChangeVpnTask(gVar);
        changeVpnTask.scope = (k0) obj;
        return changeVpnTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getMonitor();
        // With no monitor the body does nothing. The status is not kept for a monitor created
        // later.
        if (monitor != null) {
            monitor.setStatus(1);
        }
        return o.a;
    }
}
