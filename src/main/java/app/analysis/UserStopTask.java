/*
 * When run, sets status 0 on the shared AnalysisRepository's current disconnect log, if there is
 * one. It captures no data of its own, so each instance differs only in its continuation and
 * scope. The builder is changed in place, and nothing is written or launched here.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.DisconnectLogBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$userStop$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UserStopTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Takes no arguments besides the continuation, because the target is looked up from the
    // repository at run time.
    public UserStopTask(Continuation continuation) {
        super(2, continuation);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        UserStopTask userStopTask = new UserStopTask(continuation);
        userStopTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) userStopTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserStopTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        // getDisconnectLog() may return null; then the stop is not recorded.
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getDisconnectLog();
        if (monitor != null) {
            // Status 0 is set on the builder in place; what 0 stands for is defined by
            // DisconnectLogBuilder.
            monitor.setStatus(0);
        }
        return Unit.INSTANCE;
    }
}
