/*
 * Coroutine body that records a tutorials-click analytics event carrying an integer type. invoke
 * builds a fresh copy through create, binding the scope and completion, then runs invokeSuspend on
 * that copy. invokeSuspend sends the event only when an analytics instance is available.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShowNewGuide$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class NewGuideLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    // Nullable; a null type is logged as 0.
    public final Integer type;

    public NewGuideLogger(Integer type, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.type = type;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own continuation bound to the given completion, with the captured
        // type carried over.
        NewGuideLogger copy = new NewGuideLogger(this.type, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NewGuideLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before any logging happens.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When analytics is unavailable the event is dropped silently and the coroutine still
        // completes.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer type = this.type;
            bundle.putInt("type", type != null ? type.intValue() : 0);
            analytics.logEvent("click_tutorials", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }
}
