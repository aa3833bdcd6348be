/*
 * Coroutine body that appends a batch of proxy quality records to the shared proxy QoS log builder
 * held by the analysis repository. invoke creates a copy bound to the scope and completion and
 * runs invokeSuspend on it. The records are added only when a builder exists and it is not marked
 * skipped.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ProxyQosLogBuilder;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$proxyQosList$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ProxyQosTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    // Raw list of records, appended as-is; it must not be null when the body runs.
    public final List proxyQos;

    public ProxyQosTask(List proxyQos, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.proxyQos = proxyQos;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        ProxyQosTask copy = new ProxyQosTask(this.proxyQos, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProxyQosTask) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        // The builder may be absent, in which case the batch is discarded.
        ProxyQosLogBuilder networkMonitor = AnalysisRepository.getInstance().getProxyQosLog();
        if (networkMonitor != null) {
            List list = this.proxyQos;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "proxyQos");
            // A skipped builder takes no new records, so batches sent after it was marked skipped
            // are lost.
            if (!networkMonitor.isSkipped()) {
                networkMonitor.qosList.addAll(list);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
