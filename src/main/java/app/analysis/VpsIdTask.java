/*
 * Coroutine body that records a vps id on the connection logs AnalysisRepository currently holds.
 * It puts the id under key "v" on the connection overview and on the disconnect log when each
 * exists and is not skipped. It also calls setVpsId on the traffic log when that exists. It
 * inserts no database rows itself, and it mirrors AutoTask, which uses key "a".
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.TrafficLogHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$vpsId$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class VpsIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int vpsId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        VpsIdTask vpsIdTask = new VpsIdTask(this.vpsId, completion);
        vpsIdTask.scope = (CoroutineScope) obj;
        return vpsIdTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        int i = this.vpsId;
        ConnOverviewBuilder trafficTimer = instance.getConnectionOverview();
        if (!(trafficTimer == null || trafficTimer.isSkipped())) {
            trafficTimer.put("v", i);
        }
        DisconnectLogBuilder monitor = instance.getDisconnectLog();
        // Checked separately from the overview, so a missing or skipped overview does not stop
        // this write.
        if (monitor != null && !monitor.isSkipped()) {
            monitor.put("v", i);
        }
        TrafficLogHolder connectionMonitor = instance.getTrafficLog();
        if (connectionMonitor != null) {
            // The traffic log is written through its log field whenever it is non-null; no skipped
            // state is checked for it.
            connectionMonitor.log.setVpsId(i);
        }
        return Unit.INSTANCE;
    }

    public VpsIdTask(int i, Continuation gVar) {
        super(2, gVar);
        // Kept final; invoke and create pass it into each fresh copy.
        this.vpsId = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        VpsIdTask vpsIdTask = new VpsIdTask(this.vpsId, gVar);
        vpsIdTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) vpsIdTask;
    }
}
