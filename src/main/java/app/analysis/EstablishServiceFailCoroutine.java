package app.analysis;

import app.ads.CoroutineUtils;
import app.analysis.logging.ConnOverviewBuilder;
import app.vpn.home.AppsRepository;

/**
 * Records a failed service establishment on the traffic timer and flushes it. Nothing happens when
 * there is no timer.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$establishServiceFail$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class EstablishServiceFailCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;

    // Same body as k, run on this instance. Both must keep the same step order.
    @Override
    public final Object g(Object receiver, Object continuation) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) receiver;
        CoroutineUtils.throwOnFailure(unit);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getTrafficTimer();
        if (connOverviewBuilder != null) {
            connOverviewBuilder.addRetry();
            // isSkipped is checked before every put, not once, so a change made by the calls in
            // between is honoured.
            if (!connOverviewBuilder.isSkipped()) {
                // "e" is 2 here, while the server-fetch failure writes 1 for the same key.
                connOverviewBuilder.put("e", 2);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                // "d" is stored as a long -1, not an int.
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            // flush comes after every field is set, so all of them are in the record it writes.
            connOverviewBuilder.flush();
        }
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        ConnOverviewBuilder connOverviewBuilder = AnalysisRepository.getInstance().getTrafficTimer();
        if (connOverviewBuilder != null) {
            connOverviewBuilder.addRetry();
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("e", 2);
            }
            connOverviewBuilder.addSuccess(false);
            if (!connOverviewBuilder.isSkipped()) {
                connOverviewBuilder.put("d", -1L);
            }
            connOverviewBuilder.addTime();
            AppsRepository appsRepository = AppsRepository.NULL_INSTANCE;
            connOverviewBuilder.addPowerState(AppsRepository.getInstance().initialized);
            connOverviewBuilder.flush();
        }
        return d2.o.a;
    }

    public EstablishServiceFailCoroutine(d2.s.g completion) {
        super(2, completion);
    }

    // Fresh copy with the new completion, storing the receiver as scope.
    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        EstablishServiceFailCoroutine establishServiceFailCoroutine = new EstablishServiceFailCoroutine(
                completion);
        establishServiceFailCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) establishServiceFailCoroutine;
    }
}
