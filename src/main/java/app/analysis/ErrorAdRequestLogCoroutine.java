/*
 * Coroutine body that sends one ad_error_request analytics event holding a request type and an
 * error count. If analytics is not available, nothing is sent. create copies both captured values
 * into a new instance bound to a scope. invoke logs directly from this instance's fields without
 * calling create, and invokeSuspend logs from the instance it runs on. Neither has a suspension
 * point, so both return Unit at once.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogReportErrorAdRequest$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ErrorAdRequestLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    // Captured when the coroutine is built and copied by create. These are the two values the
    // event reports.
    public final int type;
    public final int errorCount;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        // Throws NullPointerException on a missing continuation, the same check create makes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        int type = this.type;
        int errorCount = this.errorCount;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        // A null analytics instance skips the event entirely; nothing is kept to send later.
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // For type 3 and errorCount 2, the event carries type=3 and errorCount=2.
            bundle.putInt("type", type);
            bundle.putInt("errorCount", errorCount);
            analytics.logEvent("ad_error_request", bundle);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("errorCount", this.errorCount);
            analytics.logEvent("ad_error_request", bundle);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ErrorAdRequestLogCoroutine(int type, int errorCount, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the scope receiver plus the continuation.
        super(2, completion);
        this.type = type;
        this.errorCount = errorCount;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        ErrorAdRequestLogCoroutine errorAdRequestLogCoroutine = new ErrorAdRequestLogCoroutine(
                this.type, this.errorCount, completion);
        errorAdRequestLogCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) errorAdRequestLogCoroutine;
    }
}
