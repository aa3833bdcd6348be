package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ProxyQosLogBuilder;

import java.util.List;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$proxyQosList$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ProxyQosTask extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final List proxyQos;

    public ProxyQosTask(List proxyQos, d2.s.g completion) {
        super(2, completion);
        this.proxyQos = proxyQos;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        ProxyQosTask copy = new ProxyQosTask(this.proxyQos, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((ProxyQosTask) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        ProxyQosLogBuilder networkMonitor = AnalysisRepository.getInstance().getNetworkMonitor();
        // When there is no monitor, the batch is dropped.
        if (networkMonitor != null) {
            List list = this.proxyQos;
            d2.v.b.j.e(list, "proxyQos");
            // A skipped monitor discards the batch outright, so entries that arrive while it is
            // skipped never reach qosList.
            if (!networkMonitor.isSkipped()) {
                networkMonitor.qosList.addAll(list);
            }
        }
        return d2.o.a;
    }
}
