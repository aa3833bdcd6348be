/*
 * Logs an "ads_rewarded_notification_click_connect" analytics event carrying a content type
 * captured at construction. create copies that value into a new instance for the caller's
 * completion, and invoke runs its body once with Unit.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardedNotificationClickConnect$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class RewardedClickConnectLog extends SuspendLambda implements Function2<Object, Object, Object> {
    // Nullable; a null value is logged as -1 rather than skipped.
    public final Integer $contentType;
    public CoroutineScope p$;

    public RewardedClickConnectLog(Integer num, Continuation completion) {
        super(2, completion);
        this.$contentType = num;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        RewardedClickConnectLog rewardedClickConnectLog = new RewardedClickConnectLog(this.$contentType, completion);
        rewardedClickConnectLog.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) rewardedClickConnectLog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RewardedClickConnectLog) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // When getAnalytics returns null, no event is sent and no error is raised; the coroutine
        // still completes with Unit.
        FirebaseAnalytics instance = FirebaseRepository.getInstance().getAnalytics();
        if (instance != null) {
            Bundle bundle = new Bundle();
            Integer num = this.$contentType;
            // Example: contentType 2 logs contentType=2, while null logs contentType=-1, so a
            // caller passing -1 cannot be told apart from a missing value.
            bundle.putInt("contentType", num != null ? num.intValue() : -1);
            instance.logEvent("ads_rewarded_notification_click_connect", bundle);
        }
        return Unit.INSTANCE;
    }
}
