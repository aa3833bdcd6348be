/*
 * Coroutine body that logs a Firebase Analytics "vip_buy" event with two int parameters: "type",
 * worked out from the captured SKU string by PayRepository.monthsForSku, and "source". Analytics
 * is looked up when the body runs, and nothing is sent if it is null.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.pay.PayRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClickPurchaseBtn$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class VipBuyLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $source;
    // SKU string that may be null; it is mapped to a number before sending, never sent raw.
    public final String $type;
    public CoroutineScope p$;

    public VipBuyLogger(String str, int i, Continuation continuation) {
        super(2, continuation);
        this.$type = str;
        this.$source = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke makes a new instance for the completion and runs it at once; the body never
        // suspends.
        return ((VipBuyLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        VipBuyLogger vipBuyLogger = new VipBuyLogger(this.$type, this.$source, continuation);
        vipBuyLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) vipBuyLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            PayRepository payRepository = PayRepository.NONE;
            String str2 = this.$type;
            // A null type is replaced with "0" before the lookup, so monthsForSku never gets null.
            if (str2 == null) {
                str = "0";
            } else {
                str = str2;
            }
            // The "type" parameter is the int that monthsForSku returns for the SKU string, not
            // the string itself.
            bundle.putInt("type", PayRepository.monthsForSku(str));
            bundle.putInt("source", this.$source);
            analytics.logEvent("vip_buy", bundle);
        }
        return Unit.INSTANCE;
    }
}
