package app.analysis;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;

import app.ads.CoroutineUtils;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$checkConnection$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class CheckConnectionTask extends h implements p {
    public k0 scope;
    public final Traffic traffic;
    public final RealTimeTrafficLog trafficLog;
    public final long duration;
    public final int type;

    // Arguments arrive as traffic, log, duration, type. CheckConnectionLogTask takes them as log,
    // duration, type, traffic. Keep both orders in mind when changing either signature.
    public CheckConnectionTask(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long j, int i, g gVar) {
        super(2, gVar);
        this.traffic = traffic;
        this.trafficLog = realTimeTrafficLog;
        this.duration = j;
        this.type = i;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        CheckConnectionTask checkConnectionTask = new CheckConnectionTask(this.traffic, this.trafficLog, this.duration, this.type, completion);
        checkConnectionTask.scope = (k0) obj;
        return (g) checkConnectionTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        CheckConnectionTask checkConnectionTask = new CheckConnectionTask(this.traffic, this.trafficLog, this.duration, this.type, gVar);
        checkConnectionTask.scope = (k0) obj;
        return checkConnectionTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
        e2.a.p0 deferred = CoroutineUtils.async(e2.a.l1.a, null, null, new CheckConnectionLogTask(analysisRepository, this.trafficLog, this.duration, this.type, this.traffic, null), 3, null);
        // pendingJobs holds the only reference the repository keeps to the started job. Without
        // this line the job still runs, but untracked.
        analysisRepository.pendingJobs.add(deferred);
        return o.a;
    }
}
