/*
 * Records a failed server-list fetch in the shared connection overview and flushes it. invoke
 * builds a fresh instance and delegates to invokeSuspend, so the recording steps exist only once.
 * When the builder is not skipped, the record ends with c=-1, v=-1, e=1 and d=-1L. The retry
 * count, failure flag, time and power state are added in every case.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.vpn.home.AppsRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$fetchServersFail$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class FetchServersFailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        FetchServersFailCoroutine coroutine = new FetchServersFailCoroutine(completion);
        coroutine.scope = (kotlinx.coroutines.CoroutineScope) receiver;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so invokeSuspend's return value is ignored and invoke can
        // return Unit directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getConnectionOverview();
        // If the overview builder is missing, the whole record is skipped, flush included.
        if (connOverviewBuilder != null) {
            connOverviewBuilder.addRetry();
            // isSkipped is checked again before each put, not once for the group.
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("c", -1);
            }
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("v", -1);
            }
            if (!connOverviewBuilder.isSkipped()) {
                // 1 marks this failure kind; the service-establishment failure path writes 2.
                connOverviewBuilder.put("e", 1);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            // Runs last so the retry, codes, success flag, time and power state are all set first.
            connOverviewBuilder.flush();
        }
        return kotlin.Unit.INSTANCE;
    }

    public FetchServersFailCoroutine(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        FetchServersFailCoroutine fetchServersFailCoroutine = new FetchServersFailCoroutine(
                completion);
        fetchServersFailCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) fetchServersFailCoroutine;
    }
}
