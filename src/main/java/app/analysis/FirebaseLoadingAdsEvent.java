/*
 * Coroutine body that reports one ad-loading outcome to Firebase Analytics as a loading_ads_event
 * event. The event carries type, code, duration and region parameters. All four values are fixed
 * at construction and copied into each instance made by create or invoke. If FirebaseRepository
 * has no analytics object, the event is dropped without an error. The body never suspends, so
 * logging happens as soon as the coroutine starts.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogLoadingAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLoadingAdsEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int type;
    public final int code;
    public final String region;
    public final long duration;

    // The parameter order is type, region, duration, code, which differs from the field order.
    // Both type and code are int, so swapping them in create or invoke would compile and report
    // the wrong values.
    public FirebaseLoadingAdsEvent(int i, String str, long j, int i2, Continuation gVar) {
        super(2, gVar);
        this.type = i;
        this.code = i2;
        this.region = str;
        this.duration = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Passes the fields in constructor order, not declaration order; see the constructor.
        FirebaseLoadingAdsEvent firebaseLoadingAdsEvent = new FirebaseLoadingAdsEvent(this.type, this.region, this.duration, this.code, completion);
        firebaseLoadingAdsEvent.scope = (CoroutineScope) obj;
        return (Continuation) firebaseLoadingAdsEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        FirebaseLoadingAdsEvent firebaseLoadingAdsEvent = new FirebaseLoadingAdsEvent(this.type, this.region, this.duration, this.code, gVar);
        firebaseLoadingAdsEvent.scope = (CoroutineScope) obj;
        return firebaseLoadingAdsEvent.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before anything is sent.
        CoroutineUtils.throwOnFailure(obj);
        AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // With no analytics instance nothing is logged and no exception is raised.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", this.type);
            bundle.putInt("code", this.code);
            // Duration goes in as a long, so its full range is kept.
            bundle.putLong("duration", this.duration);
            // A null region is passed as is, not replaced with an empty string as the
            // premium-server events do with their city name.
            bundle.putString("region", this.region);
            analytics.logEvent("loading_ads_event", bundle);
        }
        return Unit.INSTANCE;
    }
}
