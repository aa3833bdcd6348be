/*
 * Closes a proxy QoS record at the end of a single connection. Unless the builder from
 * AnalysisRepository is skipped, it checks the record: the count of entries with a non-null key
 * must equal fieldCount minus 8, and qosList must be non-empty. A record that passes is turned
 * into a JSON list and passed to the builder's onComplete callback; any failed check clears valid
 * instead. It depends on the start job having seeded entries, since a reset leaves entries null.
 */
package app.analysis;

import java.util.ArrayList;
import java.util.Collection;

import app.ads.CoroutineUtils;
import app.analysis.logging.ProxyQosLogBuilder;
import app.analysis.logging.QosPair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$singleConnectEnd$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class SingleConnectEndJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope p$;

    public SingleConnectEndJob(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SingleConnectEndJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        SingleConnectEndJob singleConnectEndJob = new SingleConnectEndJob(continuation);
        singleConnectEndJob.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) singleConnectEndJob;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        // If the builder is null or skipped, nothing is checked and valid is left unchanged.
        ProxyQosLogBuilder proxyQosLogBuilder = AnalysisRepository.getInstance().getProxyQosLog();
        if (proxyQosLogBuilder != null && !proxyQosLogBuilder.isSkipped()) {
            QosPair<String, Object>[] qosPairArr = proxyQosLogBuilder.entries;
            if (qosPairArr != null) {
                // collect the entries that have a key set
                ArrayList arrayList = new ArrayList();
                // Null slots and slots whose key is null are both left out of the count.
                for (QosPair<String, Object> qosPair : qosPairArr) {
                    if ((qosPair != null ? qosPair.first : null) != null) {
                        arrayList.add(qosPair);
                    }
                }
                // For example, a fieldCount of 12 needs exactly 4 keyed entries; both 3 and 5 mark
                // the record invalid.
                if (arrayList.size() == proxyQosLogBuilder.fieldCount - 8) {
                    Collection collection = proxyQosLogBuilder.qosList;
                    // A null or empty list marks the record invalid even when the key count
                    // matches, so onComplete is never called without QoS samples.
                    if (collection != null && !collection.isEmpty()) {
                        // Only this path calls onComplete; enabled and valid are not changed here.
                        proxyQosLogBuilder.onComplete.invoke(proxyQosLogBuilder.toJsonList());
                    } else {
                        proxyQosLogBuilder.valid = false;
                    }
                } else {
                    proxyQosLogBuilder.valid = false;
                }
            } else {
                // A null entries array, as left by the start job's reset, also marks the record
                // invalid.
                proxyQosLogBuilder.valid = false;
            }
        }
        return Unit.INSTANCE;
    }
}
