/*
 * Stores a timestamp under the key "ts" in the connection overview held by AnalysisRepository. The
 * value is captured at construction, copied into each instance that create builds, and written
 * only when invokeSuspend runs.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$onConfigTimeStamp$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
/* compiled from: BuryingPoint.kt */
public final class ConfigTimeStampBuryingPoint extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured once and never validated, so zero or negative values are stored as well.
    public final long $timestamp;
    public CoroutineScope p$;

    public ConfigTimeStampBuryingPoint(long timestamp, Continuation completion) {
        super(2, completion);
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConfigTimeStampBuryingPoint configTimeStampBuryingPoint = new ConfigTimeStampBuryingPoint(this.$timestamp, completion);
        configTimeStampBuryingPoint.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) configTimeStampBuryingPoint;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConfigTimeStampBuryingPoint) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // A null overview, or one whose isSkipped() returns true, leaves the timestamp unrecorded
        // and the body still returns Unit.
        ConnOverviewBuilder trafficTimer = AnalysisRepository.getInstance().getConnectionOverview();
        if (trafficTimer != null && !trafficTimer.isSkipped()) {
            // The long is stored as passed, with no conversion; for example 1500 is written as
            // ts=1500.
            trafficTimer.put("ts", this.$timestamp);
        }
        return Unit.INSTANCE;
    }
}
