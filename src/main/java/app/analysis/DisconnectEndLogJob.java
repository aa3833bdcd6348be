/*
 * Coroutine body that completes the disconnect log held by AnalysisRepository and reports it when
 * it is full. invoke makes a fresh copy through create, which carries the captured traffic and
 * status and binds the scope, then runs invokeSuspend on that copy. invokeSuspend writes elapsed
 * time, four traffic figures, an optional status and the "p" flag into the shared
 * DisconnectLogBuilder, then calls its onEnd with the JSON only when the entry count matches
 * fieldCount; with no builder it does nothing.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.DisconnectLogBuilder;
import app.vpn.home.AppsRepository;
import com.miderex.core.analyse.Traffic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$disconnectEnd$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class DisconnectEndLogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int $status;
    public final Traffic $traffic;

    // Traffic may be null, in which case every traffic entry below falls back to -1.
    public DisconnectEndLogJob(Traffic traffic, int status, Continuation continuation) {
        super(2, continuation);
        this.$traffic = traffic;
        this.$status = status;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DisconnectEndLogJob) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        DisconnectEndLogJob job = new DisconnectEndLogJob(this.$traffic, this.$status, continuation);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Each write is guarded by isSkipped, so a log from another session, or one already marked
        // invalid, is left unchanged.
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getDisconnectLog();
        if (monitor != null) {
            if (!monitor.isSkipped()) {
                monitor.put("d", System.currentTimeMillis() - monitor.startTime);
            }
            Traffic traffic = this.$traffic;
            // Example: a null traffic gives a null box, so "mr" is written as -1; otherwise the
            // max receive rate is used. "rt", "mt" and "tt" follow the same fallback.
            Long realTimeTrafficLog = traffic != null ? new Long(traffic.getRxRateMax()) : null;
            long l2 = -1;
            if (!monitor.isSkipped()) {
                if (realTimeTrafficLog != null) {
                    l2 = realTimeTrafficLog.longValue();
                }
                monitor.put("mr", l2);
            }
            Traffic traffic2 = this.$traffic;
            Long realTimeTrafficLog2 = traffic2 != null ? new Long(traffic2.getRxTotal()) : null;
            if (!monitor.isSkipped()) {
                long longValue = realTimeTrafficLog2 != null ? realTimeTrafficLog2.longValue() : -1L;
                monitor.put("rt", longValue);
            }
            Traffic traffic3 = this.$traffic;
            Long realTimeTrafficLog3 = traffic3 != null ? new Long(traffic3.getTxRateMax()) : null;
            if (!monitor.isSkipped()) {
                long longValue2 = realTimeTrafficLog3 != null ? realTimeTrafficLog3.longValue() : -1L;
                monitor.put("mt", longValue2);
            }
            Traffic traffic4 = this.$traffic;
            Long realTimeTrafficLog4 = traffic4 != null ? new Long(traffic4.getTxTotal()) : null;
            if (!monitor.isSkipped()) {
                long longValue3 = realTimeTrafficLog4 != null ? realTimeTrafficLog4.longValue() : -1L;
                monitor.put("tt", longValue3);
            }
            // Only status 4 is recorded here; any other status leaves an existing "s" entry
            // untouched, and setStatus applies its own isSkipped check.
            if (this.$status == 4) {
                monitor.setStatus(this.$status);
            }
            // Written without the isSkipped guard; the value is 1 while AppsRepository is not
            // initialized and 0 once it is.
            monitor.put("p", !AppsRepository.getInstance().initialized ? 1 : 0);
            if (!monitor.isSkipped()) {
                int i2 = monitor.entries.size();
                int size = monitor.fieldCount;
                // put overwrites existing keys, so size counts distinct keys; with fieldCount 11,
                // ten keys means no report and valid becomes false, so later isSkipped calls
                // return true.
                if (i2 == size) {
                    monitor.onEnd.invoke(monitor.toJson());
                } else {
                    monitor.valid = false;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
