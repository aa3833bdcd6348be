/*
 * Coroutine body that sets the analytics user id once a uuid becomes available. invoke creates a
 * copy bound to the scope and completion and runs invokeSuspend on it. The id is applied only if
 * an analytics instance exists.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$onUUidReady$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UuidReadyTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    // Passed to setUserId unchanged, with no null or format check here.
    public final String uuid;

    public UuidReadyTask(String uuid, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.uuid = uuid;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Copies the uuid into a fresh continuation for each start.
        UuidReadyTask copy = new UuidReadyTask(this.uuid, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UuidReadyTask) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown, so the user id is left unchanged.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Without analytics the id is simply not set, and this body does not retry later.
        if (analytics != null) {
            // Hands the id to the analytics measurement executor.
            analytics.setUserId(this.uuid);
        }
        return kotlin.Unit.INSTANCE;
    }
}
