/*
 * Logs a "rewarded_notification" analytics event with the captured content type and the current
 * value of RewardedDialogFragment.rewardType. The content type is fixed when the lambda is built,
 * but rewardType is read only when the body runs, so a change between scheduling and running shows
 * up in the event. create and invoke give each run its own copy bound to the caller's completion.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.location.select.RewardedDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogRewardedNotificationShow$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class RewardedNotificationShowLog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer $contentType;
    public CoroutineScope p$;

    public RewardedNotificationShowLog(Integer num, Continuation completion) {
        super(2, completion);
        this.$contentType = num;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        RewardedNotificationShowLog rewardedNotificationShowLog = new RewardedNotificationShowLog(this.$contentType, completion);
        rewardedNotificationShowLog.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) rewardedNotificationShowLog;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RewardedNotificationShowLog) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // A null analytics instance means the event is dropped with no error.
        FirebaseAnalytics instance = FirebaseRepository.getInstance().getAnalytics();
        if (instance != null) {
            Bundle bundle = new Bundle();
            Integer num = this.$contentType;
            // A null content type is written as -1.
            bundle.putInt("contentType", num != null ? num.intValue() : -1);
            RewardedDialogFragment.Companion companion = RewardedDialogFragment.Companion;
            // source comes from the static rewardType, so every event logged while it holds one
            // value carries that same source.
            bundle.putInt("source", RewardedDialogFragment.rewardType);
            instance.logEvent("rewarded_notification", bundle);
        }
        return Unit.INSTANCE;
    }
}
