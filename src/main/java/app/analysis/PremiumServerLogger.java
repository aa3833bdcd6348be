/*
 * Coroutine body that logs a Firebase Analytics "server_premium" event with two string parameters:
 * "mcc" from DeviceInfo.getMccPrefix and "cityName" from the constructor. The MCC is read when the
 * body runs, not when the job is created, and nothing is sent if analytics is null.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogShowPremiumPop$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // City name captured at construction and passed on by create to each new instance.
    public final String $cityName;
    public CoroutineScope p$;

    public PremiumServerLogger(String str, Continuation continuation) {
        super(2, continuation);
        this.$cityName = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke makes a new instance for the completion and runs it at once; there is no
        // suspension point.
        return ((PremiumServerLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        PremiumServerLogger premiumServerLogger = new PremiumServerLogger(this.$cityName, continuation);
        premiumServerLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) premiumServerLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository firebaseRepository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // A null MCC prefix becomes "", so the "mcc" key is always present with a string
            // value.
            String mccPrefix = DeviceInfo.INSTANCE.getMccPrefix();
            if (mccPrefix == null) {
                str = "";
            } else {
                str = mccPrefix;
            }
            bundle.putString("mcc", str);
            // cityName gets no default; whatever the caller passed, null included, is stored as
            // is.
            bundle.putString("cityName", this.$cityName);
            analytics.logEvent("server_premium", bundle);
        }
        return Unit.INSTANCE;
    }
}
