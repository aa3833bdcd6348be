/*
 * Coroutine body that closes out the current connection overview as a success and flushes it.
 * invoke clones the lambda through create and runs invokeSuspend once. The body has no suspension
 * point and returns Unit directly.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.vpn.home.AppsRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$success$1", f = "BuryingPoint.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class BuryingPointSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public BuryingPointSuccessCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        BuryingPointSuccessCoroutine coroutine = new BuryingPointSuccessCoroutine(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BuryingPointSuccessCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        ConnOverviewBuilder overview = instance.getConnOverview();
        // Unlike the step logger, this makes no isSkipped check, so a skipped overview is still
        // filled in and flushed.
        if (overview != null) {
            overview.addSuccess(true);
            // The success flag, the time and the power state are all added before flush, so none
            // of them is set after the overview has been flushed.
            overview.addTime();
            // The flag passed as the power state is AppsRepository's initialized field, read at
            // run time.
            boolean powerSaving = AppsRepository.getInstance().initialized;
            overview.addPowerState(powerSaving);
            overview.flush();
        }
        return Unit.INSTANCE;
    }
}
