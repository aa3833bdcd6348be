/*
 * Logs one "ads_click" analytics event whose bundle carries the scene and type captured at
 * construction. This is the worker that AdsClickBuryingPoint launches. create copies those two
 * ints into a new instance tied to the given completion, and invoke runs that copy's body at once.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogAdsClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class AdsClickLog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $scene;
    public final int $type;
    public CoroutineScope p$;

    public AdsClickLog(int scene, int type, Continuation completion) {
        super(2, completion);
        this.$scene = scene;
        this.$type = type;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AdsClickLog adsClickLog = new AdsClickLog(this.$scene, this.$type, completion);
        adsClickLog.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) adsClickLog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke never reuses this instance's state: it works on the copy that create returns,
        // passing Unit as the resume value.
        return ((AdsClickLog) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // getAnalytics may return null; in that case the click is dropped with no event and no
        // error.
        FirebaseAnalytics instance = FirebaseRepository.getInstance().getAnalytics();
        if (instance != null) {
            // Example: scene 3 and type 1 give a bundle of scene=3 and type=1 under the event name
            // "ads_click".
            Bundle bundle = new Bundle();
            bundle.putInt("scene", this.$scene);
            bundle.putInt("type", this.$type);
            instance.logEvent("ads_click", bundle);
        }
        return Unit.INSTANCE;
    }
}
