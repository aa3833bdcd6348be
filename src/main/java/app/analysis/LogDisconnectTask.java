/*
 * Coroutine body that stores one disconnect record string in the repository's database as a log
 * row tagged disconnect. The repository and the string are fixed at construction and copied into
 * each instance that create or invoke builds. The body makes one DAO insert and returns Unit
 * without suspending, so the write happens as soon as the coroutine starts.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logDisconnect$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogDisconnectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    // Stored as given; it is not checked for null or empty before the insert.
    public final String disconnectLog;

    public LogDisconnectTask(AnalysisRepository analysisRepository, String str, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.disconnectLog = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Returns a new instance carrying the same repository and record, bound to the given
        // completion and scope.
        LogDisconnectTask logDisconnectTask = new LogDisconnectTask(this.repository, this.disconnectLog, completion);
        logDisconnectTask.scope = (CoroutineScope) obj;
        return (Continuation) logDisconnectTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        LogDisconnectTask logDisconnectTask = new LogDisconnectTask(this.repository, this.disconnectLog, gVar);
        logDisconnectTask.scope = (CoroutineScope) obj;
        return logDisconnectTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result, so a failed resume writes no row.
        CoroutineUtils.throwOnFailure(obj);
        // A DAO exception propagates out of invokeSuspend to whoever started the coroutine.
        AnalysisRepository.getDatabase(this.repository).logDao().insert(new LogEntity("disconnect", this.disconnectLog));
        return Unit.INSTANCE;
    }
}
