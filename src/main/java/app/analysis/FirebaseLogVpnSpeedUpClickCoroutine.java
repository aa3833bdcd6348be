/*
 * Coroutine body that sends a click_boost analytics event whose source depends on shared ping
 * state. invoke clones the lambda with create and runs invokeSuspend once. The body reads
 * ServerPrefs.lastPingCount when it executes, not when the coroutine is built.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs the speed-up click to Firebase
 */
@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogVpnSpeedUpClick$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogVpnSpeedUpClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Arity 2 covers the scope and the continuation that invoke receives.
    public FirebaseLogVpnSpeedUpClickCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FirebaseLogVpnSpeedUpClickCoroutine coroutine = new FirebaseLogVpnSpeedUpClickCoroutine(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogVpnSpeedUpClickCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Nothing is logged when no analytics instance is available.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // Any positive lastPingCount gives source 2, and zero or a negative count gives 1; for
            // example, a count of 3 sends 2.
            bundle.putInt("source", ServerPrefs.lastPingCount > 0 ? 2 : 1);
            analytics.logEvent("click_boost", bundle);
        }
        return Unit.INSTANCE;
    }
}
