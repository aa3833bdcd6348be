/*
 * Coroutine body that sends a vip_retry analytics event with the error code and cause captured at
 * construction. invoke clones the lambda through create with both values and runs invokeSuspend
 * once, which never suspends. Without an analytics instance from FirebaseRepository, nothing is
 * sent.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs a VIP price list retry with its error code and cause to Firebase
 */
@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogVipPriceListFailRetry$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogVipRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope scope;

    // Nullable; sent as 0 when null. For example, a null code with cause "timeout" gives errorCode
    // 0 and errorCause "timeout".
    public final Integer errorCode;
    // Nullable; sent as an empty string when null.
    public final String errorCause;

    public FirebaseLogVipRetryCoroutine(Integer errorCode, String errorCause, Continuation completion) {
        super(2, completion);
        this.errorCode = errorCode;
        this.errorCause = errorCause;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Both captured values carry over to the clone that actually runs.
        FirebaseLogVipRetryCoroutine coroutine = new FirebaseLogVipRetryCoroutine(errorCode, errorCause, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogVipRetryCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // No source key is added here, unlike the purchase failure event; the bundle holds
            // only these two entries.
            bundle.putInt("errorCode", errorCode != null ? errorCode : 0);
            bundle.putString("errorCause", errorCause != null ? errorCause : "");
            analytics.logEvent("vip_retry", bundle);
        }
        return Unit.INSTANCE;
    }
}
