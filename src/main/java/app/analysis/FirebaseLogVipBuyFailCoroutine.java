/*
 * Coroutine body that sends a vip_buy_failed analytics event built from values captured when the
 * coroutine was created. invoke clones the lambda through create, carrying the three fields, and
 * runs invokeSuspend once. The body never suspends and returns Unit. Nothing is sent when
 * FirebaseRepository yields no analytics instance.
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
 * Logs the error code, source and error text to Firebase
 */
@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogVipPurchaseFail$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogVipBuyFailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Nullable; null is sent as 0, so a real code of 0 and a missing code look the same in the
    // event.
    public final Integer errorCode;
    public final int source;
    // Nullable; null is sent as an empty string.
    public final String errorCause;

    // The argument order is code, cause, source, which differs from the field order; create passes
    // them in the same order.
    public FirebaseLogVipBuyFailCoroutine(Integer errorCode, String errorCause, int source, Continuation completion) {
        super(2, completion);
        this.errorCode = errorCode;
        this.errorCause = errorCause;
        this.source = source;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FirebaseLogVipBuyFailCoroutine coroutine = new FirebaseLogVipBuyFailCoroutine(errorCode, errorCause, source, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogVipBuyFailCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", errorCode != null ? errorCode : 0);
            bundle.putString("errorCause", errorCause != null ? errorCause : "");
            // Unlike the VIP click event, the source goes in as an int, not a string.
            bundle.putInt("source", source);
            analytics.logEvent("vip_buy_failed", bundle);
        }
        return Unit.INSTANCE;
    }
}
