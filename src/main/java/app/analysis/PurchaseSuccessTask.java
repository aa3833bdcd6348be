/*
 * Coroutine body that reports a successful purchase to Firebase Analytics as a vip_buy_succ event.
 * The event carries two int parameters, type and source. Both values are fixed at construction and
 * copied into each instance built by create or invoke. When no analytics instance is available the
 * event is dropped without error. The body never suspends.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPurchaseSuccessfully$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int type;
    public final int source;

    // Takes type first and source second; both are int, so swapped arguments would compile
    // silently.
    public PurchaseSuccessTask(int i, int i2, Continuation gVar) {
        super(2, gVar);
        this.type = i;
        this.source = i2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Passes type and source in constructor order, so the new instance matches this one.
        PurchaseSuccessTask purchaseSuccessTask = new PurchaseSuccessTask(this.type, this.source, completion);
        purchaseSuccessTask.scope = (CoroutineScope) obj;
        return (Continuation) purchaseSuccessTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        PurchaseSuccessTask purchaseSuccessTask = new PurchaseSuccessTask(this.type, this.source, gVar);
        purchaseSuccessTask.scope = (CoroutineScope) obj;
        return purchaseSuccessTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result so that no event is logged for a failed resume.
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // A null analytics instance means the purchase goes unreported, with no retry.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("source", this.source);
            analytics.logEvent("vip_buy_succ", bundle);
        }
        return Unit.INSTANCE;
    }
}
