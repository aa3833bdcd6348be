package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

/**
 * Logs an ad_error_request analytics event carrying type and errorCount.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogReportErrorAdRequest$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ErrorAdRequestLogCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;
    public final int type;
    public final int errorCount;

    // Runs the same body as k directly on this instance. Keep both in step when the event name or
    // fields change.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        int type = this.type;
        int errorCount = this.errorCount;
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // With no analytics instance the event is dropped, not queued or retried.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("errorCount", errorCount);
            analytics.logEvent("ad_error_request", bundle);
        }
        return unit;
    }

    @Override
    public final Object k(Object result) {
        // The incoming result goes through throwOnFailure before anything is logged.
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("errorCount", this.errorCount);
            analytics.logEvent("ad_error_request", bundle);
        }
        return d2.o.a;
    }

    public ErrorAdRequestLogCoroutine(int type, int errorCount, d2.s.g completion) {
        super(2, completion);
        this.type = type;
        this.errorCount = errorCount;
    }

    // Builds a fresh copy with the same type and errorCount and the new completion, and stores the
    // receiver as its scope.
    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        ErrorAdRequestLogCoroutine errorAdRequestLogCoroutine = new ErrorAdRequestLogCoroutine(
                this.type, this.errorCount, completion);
        errorAdRequestLogCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) errorAdRequestLogCoroutine;
    }
}
