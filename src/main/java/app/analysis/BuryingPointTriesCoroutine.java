/*
 * Coroutine body that counts one more retry on the current connection overview. invoke clones the
 * lambda with create, binding the passed scope, and runs invokeSuspend, which has no suspension
 * point and returns Unit at once.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$tries$1", f = "BuryingPoint.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class BuryingPointTriesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the first invoke argument; invokeSuspend does not read it.
    public CoroutineScope scope;

    public BuryingPointTriesCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        BuryingPointTriesCoroutine coroutine = new BuryingPointTriesCoroutine(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BuryingPointTriesCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        ConnOverviewBuilder overview = instance.getConnOverview();
        // With no overview the retry is dropped; a skipped overview is not filtered out here,
        // unlike in the step logger.
        if (overview != null) {
            overview.addRetry();
        }
        return Unit.INSTANCE;
    }
}
