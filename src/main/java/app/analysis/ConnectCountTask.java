/*
 * Coroutine body that records a connection count in up to four analytics records held by the
 * repository singleton. The connection overview, the proxy QoS log and the disconnect log get it
 * under key "cc", and the traffic log gets it through setConnectCount. Each record is looked up
 * when the body runs and may be null. The three builders are also left alone when isSkipped is
 * true. The count is fixed at construction and passed into each instance that create or invoke
 * makes, and the body never suspends.
 */
package app.analysis;

import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.ProxyQosLogBuilder;
import app.analysis.logging.TrafficLogHolder;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$connectCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ConnectCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Copied unchanged into each new instance and written as is, with no range check.
    public final int connectCount;

    public ConnectCountTask(int i, Continuation gVar) {
        super(2, gVar);
        this.connectCount = i;
    }

    // Returns a fresh instance carrying the same count, bound to the given completion and scope.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConnectCountTask connectCountTask = new ConnectCountTask(this.connectCount, completion);
        connectCountTask.scope = (CoroutineScope) obj;
        return (Continuation) connectCountTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        ConnectCountTask connectCountTask = new ConnectCountTask(this.connectCount, gVar);
        connectCountTask.scope = (CoroutineScope) obj;
        return connectCountTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result so that no record gets a partial update.
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        ConnOverviewBuilder trafficTimer = AnalysisRepository.getInstance().getConnectionOverview();
        if (trafficTimer != null && !trafficTimer.isSkipped()) {
            trafficTimer.put("cc", this.connectCount);
        }
        ProxyQosLogBuilder networkMonitor = AnalysisRepository.getInstance().getProxyQosLog();
        // This test is the same as for the other builders, written as a negated or. It puts only
        // when the log exists and is not skipped.
        if (!(networkMonitor == null || networkMonitor.isSkipped())) {
            networkMonitor.put("cc", this.connectCount);
        }
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getDisconnectLog();
        if (monitor != null && !monitor.isSkipped()) {
            monitor.put("cc", this.connectCount);
        }
        TrafficLogHolder connectionMonitor = AnalysisRepository.getInstance().getTrafficLog();
        // For the traffic log only null is checked; there is no skip test on this path.
        if (connectionMonitor != null) {
            connectionMonitor.log.setConnectCount(this.connectCount);
        }
        return Unit.INSTANCE;
    }
}
