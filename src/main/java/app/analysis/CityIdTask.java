/*
 * Coroutine body that writes one city id into each analytics record the repository currently
 * holds. The connection overview and the disconnect log get it under key "c", and the traffic log
 * gets it through its setter. Each record is fetched fresh from the repository singleton and left
 * alone when it is absent; the two builders are also left alone when isSkipped reports true.
 * Nothing suspends, so the whole update happens in one pass.
 */
package app.analysis;

import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.TrafficLogHolder;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$cityId$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class CityIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Fixed at construction and carried unchanged into each instance built by create or invoke.
    public final int cityId;

    public CityIdTask(int i, Continuation gVar) {
        super(2, gVar);
        this.cityId = i;
    }

    // Builds a new instance with the same city id, bound to the given completion and scope.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        CityIdTask cityIdTask = new CityIdTask(this.cityId, completion);
        cityIdTask.scope = (CoroutineScope) obj;
        return (Continuation) cityIdTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        CityIdTask cityIdTask = new CityIdTask(this.cityId, gVar);
        cityIdTask.scope = (CoroutineScope) obj;
        return cityIdTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any record is modified.
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        ConnOverviewBuilder trafficTimer = AnalysisRepository.getInstance().getConnectionOverview();
        // A builder marked skipped keeps whatever it already holds under "c".
        if (trafficTimer != null && !trafficTimer.isSkipped()) {
            trafficTimer.put("c", this.cityId);
        }
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getDisconnectLog();
        if (monitor != null && !monitor.isSkipped()) {
            monitor.put("c", this.cityId);
        }
        TrafficLogHolder connectionMonitor = AnalysisRepository.getInstance().getTrafficLog();
        // The traffic log has no skip check; only null stops the update.
        if (connectionMonitor != null) {
            connectionMonitor.log.setCityId(this.cityId);
        }
        return Unit.INSTANCE;
    }
}
