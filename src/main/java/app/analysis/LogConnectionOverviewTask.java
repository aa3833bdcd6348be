package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logConnectionOverview$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogConnectionOverviewTask extends h implements p {
    public k0 scope;
    public final AnalysisRepository repository;
    public final String overview;

    public LogConnectionOverviewTask(AnalysisRepository analysisRepository, String str, g gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.overview = str;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        LogConnectionOverviewTask logConnectionOverviewTask = new LogConnectionOverviewTask(this.repository, this.overview, completion);
        logConnectionOverviewTask.scope = (k0) obj;
        return (g) logConnectionOverviewTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        LogConnectionOverviewTask logConnectionOverviewTask = new LogConnectionOverviewTask(this.repository, this.overview, gVar);
        logConnectionOverviewTask.scope = (k0) obj;
        return logConnectionOverviewTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // There is no catch here, so a failing insert propagates out of this body to whoever
        // awaits the job.
        AnalysisRepository.getDatabase(this.repository).logDao().insert(new LogEntity("connOverview", this.overview));
        return o.a;
    }
}
