/*
 * Gates ad-click logging. When run, it asks the shared AnalysisRepository whether the "admobClick"
 * log is enabled. Only if it is, it launches an AdmobClickLogTask on GlobalScope and records the
 * returned Deferred in the repository's deferredList. It writes no log itself and returns without
 * waiting for the launched task.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$admobClick$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class AdmobClickTrackingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Ad ID passed on unchanged to AdmobClickLogTask, which turns null into an empty string.
    public final String adId;

    public AdmobClickTrackingTask(String str, Continuation continuation) {
        super(2, continuation);
        this.adId = str;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        AdmobClickTrackingTask admobClickTrackingTask = new AdmobClickTrackingTask(this.adId, continuation);
        admobClickTrackingTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) admobClickTrackingTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdmobClickTrackingTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        AnalysisRepository repository = AnalysisRepository.getInstance();
        if (repository.isLogEnabled("admobClick")) {
            // GlobalScope ties the write to no caller scope, so the write outlives the caller.
            // Keeping the Deferred in deferredList leaves the repository holding a handle to each
            // pending write.
            Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, null, null,
                new AdmobClickLogTask(repository, adId, null), 3, null);
            repository.deferredList.add(deferred);
        }
        return Unit.INSTANCE;
    }
}
