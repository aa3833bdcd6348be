package app.analysis;

import app.ads.CoroutineUtils;

import d2.o;
import d2.v.a.l;
import d2.v.b.i;
import d2.v.b.j;

/**
 * Function reference to logConnectionOverview(String). Invoking it starts the database write
 * without waiting for it.
 */
public final class LogConnectionOverviewRef extends i implements l {
    public LogConnectionOverviewRef(AnalysisRepository analysisRepository) {
        super(1, analysisRepository, AnalysisRepository.class, "logConnectionOverview", "logConnectionOverview(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object i(Object obj) {
        String str = (String) obj;
        j.e(str, "p1");
        AnalysisRepository analysisRepository = (AnalysisRepository) this.b_3;
        e2.a.p0 deferred = CoroutineUtils.async(e2.a.l1.a, null, null, new LogConnectionOverviewTask(analysisRepository, str, null), 3, null);
        // The started job is added to pendingJobs before connectionOverview is cleared. The task
        // already holds the string, so clearing the field does not affect the write.
        analysisRepository.pendingJobs.add(deferred);
        analysisRepository.connectionOverview = null;
        return o.a;
    }
}
