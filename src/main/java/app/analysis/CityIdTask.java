package app.analysis;

import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.TrafficLogHolder;

import app.ads.CoroutineUtils;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$cityId$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class CityIdTask extends h implements p {
    public k0 scope;
    public final int cityId;

    public CityIdTask(int i, g gVar) {
        super(2, gVar);
        this.cityId = i;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        CityIdTask cityIdTask = new CityIdTask(this.cityId, completion);
        cityIdTask.scope = (k0) obj;
        return (g) cityIdTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        CityIdTask cityIdTask = new CityIdTask(this.cityId, gVar);
        cityIdTask.scope = (k0) obj;
        return cityIdTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        ConnOverviewBuilder trafficTimer = AnalysisRepository.getInstance().getTrafficTimer();
        // Builders that are null or skipped are left untouched, and each is checked on its own.
        if (trafficTimer != null && !trafficTimer.isSkipped()) {
            trafficTimer.put("c", this.cityId);
        }
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getMonitor();
        if (monitor != null && !monitor.isSkipped()) {
            monitor.put("c", this.cityId);
        }
        TrafficLogHolder connectionMonitor = AnalysisRepository.getInstance().getConnectionMonitor();
        // The holder has no skip flag. Its cityId is overwritten whenever a holder exists.
        if (connectionMonitor != null) {
            connectionMonitor.log.cityId = this.cityId;
        }
        return o.a;
    }
}
