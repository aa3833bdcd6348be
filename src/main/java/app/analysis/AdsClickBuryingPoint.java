/*
 * Records an ad click in two steps. The scene and type captured at construction go to a separate
 * AdsClickLog coroutine, then a user property is set on the analytics instance from
 * FirebaseRepository, when there is one. The create and invoke pair builds a fresh copy bound to
 * the caller's completion for each run, so the captured values never change after construction.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.thread.DispatcherProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$onAdsClick$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
/* compiled from: BuryingPoint.kt */
public final class AdsClickBuryingPoint extends SuspendLambda implements Function2<Object, Object, Object> {
    // Both ints pass unchanged to AdsClickLog, which writes them as the event's scene and type
    // parameters.
    public final int $scene;
    public final int $type;
    public CoroutineScope p$;

    public AdsClickBuryingPoint(int scene, int type, Continuation completion) {
        super(2, completion);
        this.$scene = scene;
        this.$type = type;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AdsClickBuryingPoint adsClickBuryingPoint = new AdsClickBuryingPoint(this.$scene, this.$type, completion);
        // p$ receives the scope given by the caller; the body below never reads it.
        adsClickBuryingPoint.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) adsClickBuryingPoint;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdsClickBuryingPoint) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository.getInstance();
        // Event logging runs in its own GlobalScope coroutine on the dispatcher from
        // DispatcherProvider, so the user property write below does not depend on its outcome.
        CoroutineUtils.launch(GlobalScope.INSTANCE, DispatcherProvider.getDispatcher(), null, new AdsClickLog(this.$scene, this.$type, null), 2, null);
        FirebaseRepository instance = FirebaseRepository.getInstance();
        Intrinsics.checkNotNullParameter("has_clicked_ad", "key");
        FirebaseAnalytics instance2 = instance.getAnalytics();
        if (instance2 != null) {
            // marks the user property that an ad was clicked
            instance2.setUserProperty("has_clicked_ad", "1");
        }
        return Unit.INSTANCE;
    }
}
