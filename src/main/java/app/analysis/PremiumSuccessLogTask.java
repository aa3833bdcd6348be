/*
 * This coroutine body sends one "premium_server_success" analytics event whose bundle holds the
 * click count under "clickCount". create makes a fresh instance with the same count and records
 * the scope it is given; invoke creates one and runs it at once. The body has no suspension point,
 * so it completes in its single invokeSuspend call and always returns Unit.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs a successful connection to a premium server with the number of server clicks before it.
 * Nothing is logged when analytics is null.
 */
public final class PremiumSuccessLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int clickCount;

    public PremiumSuccessLogTask(int clickCount, Continuation completion) {
        super(2, completion);
        this.clickCount = clickCount;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A null completion throws here, before any instance is built.
        Intrinsics.checkNotNullParameter(completion, "completion");
        PremiumSuccessLogTask task = new PremiumSuccessLogTask(this.clickCount, completion);
        task.scope = (CoroutineScope) obj;
        return (Continuation) task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumSuccessLogTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // A null analytics object makes the run a no-op that still completes normally.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("clickCount", this.clickCount);
            analytics.logEvent("premium_server_success", bundle);
        }
        return Unit.INSTANCE;
    }
}
