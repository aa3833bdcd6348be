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

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logDisconnect$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogDisconnectTask extends h implements p {
    public k0 scope;
    public final AnalysisRepository repository;
    public final String disconnectLog;

    public LogDisconnectTask(AnalysisRepository analysisRepository, String str, g gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.disconnectLog = str;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        LogDisconnectTask logDisconnectTask = new LogDisconnectTask(this.repository, this.disconnectLog, completion);
        logDisconnectTask.scope = (k0) obj;
        return (g) logDisconnectTask;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        LogDisconnectTask logDisconnectTask = new LogDisconnectTask(this.repository, this.disconnectLog, gVar);
        logDisconnectTask.scope = (k0) obj;
        return logDisconnectTask.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The database comes from AnalysisRepository.getDatabase for this repository. There is no
        // catch, so insert failures propagate out of this body.
        AnalysisRepository.getDatabase(this.repository).logDao().insert(new LogEntity("disconnect", this.disconnectLog));
        return o.a;
    }
}
