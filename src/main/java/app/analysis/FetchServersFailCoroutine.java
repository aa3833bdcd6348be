package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.vpn.home.AppsRepository;

/**
 * Records a server-fetch failure on the traffic timer and flushes it. Nothing happens when there
 * is no timer.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$fetchServersFail$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class FetchServersFailCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;

    // Runs k on a fresh copy built with the given completion. The receiver becomes that copy's
    // scope.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        FetchServersFailCoroutine coroutine = new FetchServersFailCoroutine(completion);
        coroutine.scope = (e2.a.k0) receiver;
        d2.o unit = d2.o.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getTrafficTimer();
        if (connOverviewBuilder != null) {
            connOverviewBuilder.addRetry();
            // isSkipped is checked again before each put. "c" and "v" get -1, and "e" gets 1,
            // where the service-establish failure writes 2.
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("c", -1);
            }
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("v", -1);
            }
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("e", 1);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            // flush is last, so every field set above is written.
            connOverviewBuilder.flush();
        }
        return d2.o.a;
    }

    public FetchServersFailCoroutine(d2.s.g completion) {
        super(2, completion);
    }

    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        FetchServersFailCoroutine fetchServersFailCoroutine = new FetchServersFailCoroutine(
                completion);
        fetchServersFailCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) fetchServersFailCoroutine;
    }
}
