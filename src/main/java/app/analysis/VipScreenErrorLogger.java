/*
 * Coroutine body that logs a Firebase Analytics "vip_screen_view_error" event with an int
 * "errorCode" and a string "errorCause". Both captured values may be null; nulls become 0 and ""
 * so both keys are always sent. Analytics is looked up when the body runs, and nothing is sent if
 * it is null.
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
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogVipPriceListFail$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class VipScreenErrorLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $errorCause;
    // A boxed Integer, so a caller can pass no code at all.
    public final Integer $errorCode;
    public CoroutineScope p$;

    public VipScreenErrorLogger(Integer num, String str, Continuation continuation) {
        super(2, continuation);
        this.$errorCode = num;
        this.$errorCause = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke makes a new instance for the completion and runs it straight away; there is no
        // suspension point.
        return ((VipScreenErrorLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        VipScreenErrorLogger vipScreenErrorLogger = new VipScreenErrorLogger(this.$errorCode, this.$errorCause, continuation);
        vipScreenErrorLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) vipScreenErrorLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            Integer num = this.$errorCode;
            // A missing code is sent as 0, so it looks the same as a real code of 0.
            int i = 0;
            if (num != null) {
                i = num.intValue();
            }
            bundle.putInt("errorCode", i);
            String str2 = this.$errorCause;
            // A null cause becomes "", so "errorCause" is always a string.
            if (str2 == null) {
                str = "";
            } else {
                str = str2;
            }
            bundle.putString("errorCause", str);
            analytics.logEvent("vip_screen_view_error", bundle);
        }
        return Unit.INSTANCE;
    }
}
