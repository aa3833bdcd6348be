/*
 * Function object bound to one AnalysisRepository that stands for its
 * logConnectionOverview(String). Calling it queues a background insert of the overview string and
 * then clears the repository's current overview.
 */
package app.analysis;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LogConnectionOverviewRef extends FunctionReferenceImpl implements Function1 {
    public LogConnectionOverviewRef(AnalysisRepository analysisRepository) {
        super(1, analysisRepository, AnalysisRepository.class, "logConnectionOverview", "logConnectionOverview(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument fails here, before any job is started.
        Intrinsics.checkNotNullParameter(str, "p1");
        AnalysisRepository analysisRepository = (AnalysisRepository) this.receiver;
        kotlinx.coroutines.Deferred deferred = CoroutineUtils.async(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new LogConnectionOverviewTask(analysisRepository, str, null), 3, null);
        analysisRepository.pendingJobs.add(deferred);
        // Cleared as soon as the job is queued, without waiting for the insert; the task already
        // holds the string.
        analysisRepository.connectionOverview = null;
        return Unit.INSTANCE;
    }
}
