/*
 * Starts a new analytics session as a coroutine body. It creates a session id, clears the
 * connection-overview and proxy QoS builders if they still hold an open record, then seeds those
 * builders, the disconnect log and the traffic log with the new id. Each builder is fetched again
 * from the AnalysisRepository singleton, and any builder that is null is skipped. The id goes into
 * static LogState first and every later step reads it from there, so that statement must stay
 * ahead of the puts.
 */
package app.analysis;

import java.util.Iterator;
import java.util.UUID;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.analysis.logging.DisconnectLogBuilder;
import app.analysis.logging.LogState;
import app.analysis.logging.ParamPair;
import app.analysis.logging.ProxyQosLogBuilder;
import app.analysis.logging.QosPair;
import app.analysis.logging.TrafficLogHolder;
import app.pool.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$start$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointStartJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Holds the scope given to create; invokeSuspend never reads it.
    public CoroutineScope p$;

    public BuryingPointStartJob(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance bound to the given completion and runs its body at once;
        // the body has no suspension point, so the call returns Unit directly.
        return ((BuryingPointStartJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        BuryingPointStartJob buryingPointStartJob = new BuryingPointStartJob(continuation);
        buryingPointStartJob.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) buryingPointStartJob;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through throwOnFailure before any builder state is touched.
        CoroutineUtils.throwOnFailure(obj);
        AppUtils appUtils = AppUtils.INSTANCE;
        String uuid = UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        // The id is the md5 of a random UUID string passed to take with 16, stored in static
        // LogState.sessionId; every put below reads this field, so it must be set first.
        LogState.sessionId = CoroutineUtils.take(appUtils.md5(uuid), 16);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getConnectionOverview();
        // Only a pending overview is reset: valid is cleared, slots 0 to fieldCount minus one are
        // nulled, the array is dropped and pending is cleared, which lets the seeding check below
        // pass.
        if (connOverviewBuilder != null && connOverviewBuilder.pending) {
            // drop the entries left from the previous session
            connOverviewBuilder.valid = false;
            // until is half-open, so a fieldCount of 5 visits indexes 0 to 4; if entries is null
            // the store is skipped on each pass instead of throwing.
            Iterator iterator = kotlin.ranges.RangesKt.until(0, connOverviewBuilder.fieldCount).iterator();
            while (true) {
                kotlin.collections.IntIterator intIterator = (kotlin.collections.IntIterator) iterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                int index = intIterator.nextInt();
                ParamPair<String, Object>[] entries = connOverviewBuilder.entries;
                if (entries != null) {
                    entries[index] = null;
                }
            }
            connOverviewBuilder.entries = null;
            connOverviewBuilder.pending = false;
        }
        AnalysisRepository analysisRepository2 = AnalysisRepository.NO_INSTANCE;
        ProxyQosLogBuilder proxyQosLogBuilder = AnalysisRepository.getInstance().getProxyQosLog();
        // Same reset for the QoS builder, keyed on enabled instead of pending.
        if (proxyQosLogBuilder != null && proxyQosLogBuilder.enabled) {
            proxyQosLogBuilder.valid = false;
            Iterator iterator = kotlin.ranges.RangesKt.until(0, proxyQosLogBuilder.fieldCount).iterator();
            while (true) {
                kotlin.collections.IntIterator intIterator = (kotlin.collections.IntIterator) iterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                int index = intIterator.nextInt();
                QosPair<String, Object>[] entries = proxyQosLogBuilder.entries;
                if (entries != null) {
                    entries[index] = null;
                }
            }
            proxyQosLogBuilder.entries = null;
            proxyQosLogBuilder.enabled = false;
        }
        AnalysisRepository analysisRepository3 = AnalysisRepository.NO_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder2 = AnalysisRepository.getInstance().getConnectionOverview();
        // Seeding happens only when no overview is pending. The reset above clears pending,
        // so a previously pending overview is reseeded here.
        if (connOverviewBuilder2 != null && (!connOverviewBuilder2.pending || !connOverviewBuilder2.isSkipped()) && !connOverviewBuilder2.pending) {
            // The session id is kept both as connectionId and under key "u"; "e" starts at 0 and
            // "c", "v", "d" at -1 until real values are written.
            connOverviewBuilder2.put("u", connOverviewBuilder2.connectionId = LogState.sessionId);
            connOverviewBuilder2.put("e", 0);
            connOverviewBuilder2.put("c", -1);
            connOverviewBuilder2.put("v", -1);
            connOverviewBuilder2.put("d", -1);
            // Marking pending and stamping startTime means the next session start will reset this
            // record before seeding it again.
            connOverviewBuilder2.pending = true;
            connOverviewBuilder2.startTime = System.currentTimeMillis();
        }
        DisconnectLogBuilder disconnectLogBuilder = AnalysisRepository.getInstance().getDisconnectLog();
        if (disconnectLogBuilder != null) {
            // The disconnect log is never reset here; it only gets the new id under "u" and a
            // fresh startTime.
            disconnectLogBuilder.put("u", disconnectLogBuilder.connectionId = LogState.sessionId);
            disconnectLogBuilder.startTime = System.currentTimeMillis();
        }
        ProxyQosLogBuilder proxyQosLogBuilder2 = AnalysisRepository.getInstance().getProxyQosLog();
        if (proxyQosLogBuilder2 != null && (!proxyQosLogBuilder2.enabled || !proxyQosLogBuilder2.isSkipped()) && !proxyQosLogBuilder2.enabled) {
            // Seeds the QoS record with the id and -1 for "d" and "r", then marks it enabled so
            // the next start resets it first.
            proxyQosLogBuilder2.put("u", proxyQosLogBuilder2.connectionId = LogState.sessionId);
            proxyQosLogBuilder2.put("d", -1);
            proxyQosLogBuilder2.put("r", -1);
            proxyQosLogBuilder2.enabled = true;
            System.currentTimeMillis();
        }
        TrafficLogHolder trafficLogHolder = AnalysisRepository.getInstance().getTrafficLog();
        if (trafficLogHolder != null) {
            String sessionId = LogState.sessionId;
            // The traffic log keeps its holder and only has its session id switched.
            trafficLogHolder.log.setSessionId(sessionId);
        }
        return Unit.INSTANCE;
    }
}
