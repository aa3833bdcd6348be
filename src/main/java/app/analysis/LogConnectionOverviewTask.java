/*
 * Coroutine body that saves one connection overview string to the repository's database as a log
 * row tagged connOverview. The repository and the string are fixed at construction and copied into
 * each instance that create or invoke builds. The body does the insert directly and returns Unit,
 * with no suspension point. LogConnectionOverviewRef starts it on GlobalScope and keeps the
 * Deferred in pendingJobs.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logConnectionOverview$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogConnectionOverviewTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Its database is reached through the static AnalysisRepository.getDatabase accessor, not
    // through a field.
    public final AnalysisRepository repository;
    public final String overview;

    public LogConnectionOverviewTask(AnalysisRepository analysisRepository, String str, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.overview = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Returns a new instance with the same repository and string, bound to the given
        // completion and scope.
        LogConnectionOverviewTask logConnectionOverviewTask = new LogConnectionOverviewTask(this.repository, this.overview, completion);
        logConnectionOverviewTask.scope = (CoroutineScope) obj;
        return (Continuation) logConnectionOverviewTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        LogConnectionOverviewTask logConnectionOverviewTask = new LogConnectionOverviewTask(this.repository, this.overview, gVar);
        logConnectionOverviewTask.scope = (CoroutineScope) obj;
        return logConnectionOverviewTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result so that nothing is written on a failed resume.
        CoroutineUtils.throwOnFailure(obj);
        // The insert runs on the thread that executes this coroutine. An exception from the DAO
        // leaves invokeSuspend and completes the Deferred exceptionally.
        AnalysisRepository.getDatabase(this.repository).logDao().insert(new LogEntity("connOverview", this.overview));
        return Unit.INSTANCE;
    }
}
