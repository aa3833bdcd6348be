/*
 * Sends one analytics event whose name the caller supplies, with a single int parameter named
 * type. A null contentType is sent as 0. Nothing is sent when analytics is unavailable. invoke
 * logs directly from the captured fields, and invokeSuspend does the same on an instance created
 * by create. Neither suspends.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardCode$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RewardCodeLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    // Used as given for the event name; this body does not check or change it.
    public final String eventName;
    public final Integer contentType;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        String eventName = this.eventName;
        Integer contentType = this.contentType;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) receiver;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // contentType 2 sends type=2, and null sends type=0, so a missing type looks the same
            // as a real 0. The notification-click body uses -1 for null instead.
            bundle.putInt("type", contentType != null ? contentType.intValue() : 0);
            analytics.logEvent(eventName, bundle);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repository = FirebaseRepository.NULL_INSTANCE;
        // If analytics is not available, the event is dropped rather than queued.
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            String eventName = this.eventName;
            Bundle bundle = new Bundle();
            Integer n = this.contentType;
            // Same null-to-0 rule as invoke; the cast unboxes the Integer.
            bundle.putInt("type", (int) (null != n ? n : 0));
            analytics.logEvent(eventName, bundle);
        }
        return kotlin.Unit.INSTANCE;
    }

    public RewardCodeLogCoroutine(String eventName, Integer contentType, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the scope receiver plus the continuation.
        super(2, completion);
        this.eventName = eventName;
        this.contentType = contentType;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        RewardCodeLogCoroutine rewardCodeLogCoroutine = new RewardCodeLogCoroutine(this.eventName,
                this.contentType, completion);
        rewardCodeLogCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) rewardCodeLogCoroutine;
    }
}
