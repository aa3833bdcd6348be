/*
 * Records one failed attempt in the shared connection overview and flushes it. The builder comes
 * from the AnalysisRepository singleton. The body counts a retry, writes error code 2 and duration
 * -1 unless the builder reports skipped, marks the attempt unsuccessful, stamps the time and power
 * state, then flushes. invoke runs these steps directly without calling create, and invokeSuspend
 * runs them on an instance that create has made.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.vpn.home.AppsRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$establishServiceFail$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class EstablishServiceFailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) receiver;
        CoroutineUtils.throwOnFailure(unit);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        // If there is no builder, nothing is recorded or flushed.
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getConnectionOverview();
        if (connOverviewBuilder != null) {
            // addRetry, addSuccess, addTime and addPowerState are called whatever isSkipped says;
            // only the direct put calls are guarded.
            connOverviewBuilder.addRetry();
            if (!connOverviewBuilder.isSkipped()) {
                // e is 2 on this path, while the server-list failure path writes 1, so the two
                // failures can be told apart in the record.
                connOverviewBuilder.put("e", 2);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                // d is written as the long -1L, the same value the server-list failure path uses.
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            // Passes the initialized flag of the AppsRepository singleton as it stands at this
            // moment.
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            // flush comes after every field is set, so any field added later in the body would not
            // be part of this flush.
            connOverviewBuilder.flush();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getConnectionOverview();
        // Same sequence as invoke, run on an instance built by create. Change both bodies
        // together.
        if (connOverviewBuilder != null) {
            connOverviewBuilder.addRetry();
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("e", 2);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            connOverviewBuilder.flush();
        }
        return kotlin.Unit.INSTANCE;
    }

    public EstablishServiceFailCoroutine(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        EstablishServiceFailCoroutine establishServiceFailCoroutine = new EstablishServiceFailCoroutine(
                completion);
        establishServiceFailCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) establishServiceFailCoroutine;
    }
}
