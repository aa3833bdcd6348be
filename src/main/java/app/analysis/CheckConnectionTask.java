/*
 * Coroutine body that hands one real-time traffic record to a background logging job and returns
 * without waiting for it. The traffic source, the log, the duration and the type are fixed at
 * construction. create and invoke copy them into each new instance, so every start sees the same
 * values. The body starts a RealtimeTrafficLogger on GlobalScope and keeps the returned Deferred
 * in the repository's pendingJobs, so the repository holds a handle to the work.
 */
package app.analysis;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$checkConnection$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class CheckConnectionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned by create and invoke; the body does not read it.
    public CoroutineScope scope;
    public final Traffic traffic;
    public final RealTimeTrafficLog trafficLog;
    public final long duration;
    public final int type;

    // Stores the four values unchanged; none is checked for null here.
    public CheckConnectionTask(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long j, int i, Continuation gVar) {
        super(2, gVar);
        this.traffic = traffic;
        this.trafficLog = realTimeTrafficLog;
        this.duration = j;
        this.type = i;
    }

    // Copies all four captured values into the new instance, so a restart logs the same record.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        CheckConnectionTask checkConnectionTask = new CheckConnectionTask(this.traffic, this.trafficLog, this.duration, this.type, completion);
        checkConnectionTask.scope = (CoroutineScope) obj;
        return (Continuation) checkConnectionTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        CheckConnectionTask checkConnectionTask = new CheckConnectionTask(this.traffic, this.trafficLog, this.duration, this.type, gVar);
        checkConnectionTask.scope = (CoroutineScope) obj;
        return checkConnectionTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any job is started.
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
        // The job runs on GlobalScope, not on this coroutine's scope. It is not cancelled with
        // that scope and may still be running after invokeSuspend returns.
        kotlinx.coroutines.Deferred deferred = CoroutineUtils.async(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new RealtimeTrafficLogger(analysisRepository, this.trafficLog, this.duration, this.type, this.traffic, null), 3, null);
        // Only the handle is recorded; the logger's work is not awaited here.
        analysisRepository.pendingJobs.add(deferred);
        return Unit.INSTANCE;
    }
}
