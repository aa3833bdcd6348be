package app.analysis;

import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.ProxyQosLogBuilder;
import app.analysis.logging.TrafficLogHolder;

import app.ads.CoroutineUtils;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$connectCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ConnectCountTask extends h implements p {
    public k0 scope;
    public final int connectCount;

    public ConnectCountTask(int i, g gVar) {
        super(2, gVar);
        this.connectCount = i;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        ConnectCountTask connectCountTask = new ConnectCountTask(this.connectCount, completion);
        connectCountTask.scope = (k0) obj;
        return (g) connectCountTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        ConnectCountTask connectCountTask = new ConnectCountTask(this.connectCount, gVar);
        connectCountTask.scope = (k0) obj;
        return connectCountTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        // Each builder is fetched from getInstance() separately and checked on its own. One null
        // or skipped builder does not stop the others.
        ConnOverviewBuilder trafficTimer = AnalysisRepository.getInstance().getTrafficTimer();
        if (trafficTimer != null && !trafficTimer.isSkipped()) {
            trafficTimer.put("cc", this.connectCount);
        }
        ProxyQosLogBuilder networkMonitor = AnalysisRepository.getInstance().getNetworkMonitor();
        // This is the same null-or-skipped test as the other two builders, written as a negated
        // OR.
        if (!(networkMonitor == null || networkMonitor.isSkipped())) {
            networkMonitor.put("cc", this.connectCount);
        }
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getMonitor();
        if (monitor != null && !monitor.isSkipped()) {
            monitor.put("cc", this.connectCount);
        }
        TrafficLogHolder connectionMonitor = AnalysisRepository.getInstance().getConnectionMonitor();
        if (connectionMonitor != null) {
            // The holder has no skip check. The count is written whenever a holder exists.
            connectionMonitor.log.connectCount = this.connectCount;
        }
        return o.a;
    }
}
