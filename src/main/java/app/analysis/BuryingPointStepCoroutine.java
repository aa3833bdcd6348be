/*
 * Coroutine body that records a step number in the current connection overview. A caller builds it
 * with the step. The coroutine machinery calls invoke, which clones it through create bound to the
 * given scope and runs invokeSuspend once. That body has no suspension point, so it finishes in a
 * single call.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$step$1", f = "BuryingPoint.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class BuryingPointStepCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope scope;

    // Copied into every clone that create makes, so each run writes the same step.
    public final int step;

    public BuryingPointStepCoroutine(int step, Continuation completion) {
        super(2, completion);
        this.step = step;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        BuryingPointStepCoroutine coroutine = new BuryingPointStepCoroutine(step, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BuryingPointStepCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        ConnOverviewBuilder overview = instance.getConnOverview();
        // A missing or skipped overview leaves nothing recorded; for step 3 the entry is key "n"
        // with value 3.
        if (overview != null && !overview.isSkipped()) {
            overview.put("n", step);
        }
        return Unit.INSTANCE;
    }
}
