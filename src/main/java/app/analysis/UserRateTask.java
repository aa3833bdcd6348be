/*
 * Records a user's rating of a VPN session. When run, it launches a UsageRateLogCoroutine on
 * GlobalScope with the report's city ID, VPS ID, duration and port plus the rating, and stores the
 * Deferred in the repository's deferredList. Unlike the other tracking tasks, it checks no enabled
 * flag before queuing the write. After queuing, it logs an invite source through BuryingPoint that
 * depends on the rating.
 */
package app.analysis;

import com.miderex.vpnmaster.location.model.UsageReport;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import org.jetbrains.annotations.NotNull;
import app.ads.CoroutineUtils;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$userRate$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UserRateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Session report whose fields are read only when the task runs; it must be non-null by then.
    public final UsageReport report;
    // Rating value: 1 counts as bad, and every other value as good.
    public final int rating;

    public UserRateTask(UsageReport usageReport, int i, Continuation continuation) {
        super(2, continuation);
        this.report = usageReport;
        this.rating = i;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        UserRateTask userRateTask = new UserRateTask(report, rating, continuation);
        userRateTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) userRateTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserRateTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        AnalysisRepository companion = AnalysisRepository.Companion;
        AnalysisRepository repository = AnalysisRepository.getInstance();
        // The report's values and the rating are boxed into Integer and Long objects for the log
        // task's constructor.
        Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, null, null,
            new UsageRateLogCoroutine(repository, new Integer(report.getCityId()), new Integer(report.getVpsId()),
                new Long(report.getDuration()), new Integer(rating), new Integer(report.getPort()), null), 3, null);
        repository.deferredList.add(deferred);
        // This runs right after the write is queued, without waiting for it. Example: a rating of
        // 1 logs usage_rating_bad, while 5 or 0 logs usage_rating_good.
        buryingPoint.logInviteSource(rating == 1 ? "usage_rating_bad" : "usage_rating_good");
        return Unit.INSTANCE;
    }
}
