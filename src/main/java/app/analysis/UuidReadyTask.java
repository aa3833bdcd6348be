package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$onUUidReady$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UuidReadyTask extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final String uuid;

    public UuidReadyTask(String uuid, d2.s.g completion) {
        super(2, completion);
        this.uuid = uuid;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        UuidReadyTask copy = new UuidReadyTask(this.uuid, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((UuidReadyTask) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        // This runs before the analytics lookup, so if it throws, the uuid is never handed on.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When no analytics instance exists yet, the uuid is dropped for this run rather than kept
        // for later.
        if (analytics != null) {
            // Hands the id to the analytics measurement executor.
            z1.d.b.d.g.f.i measurement = analytics.a_3;
            z1.d.b.d.g.f.p task = new z1.d.b.d.g.f.p(measurement, this.uuid);
            measurement.c_3.execute(task);
        }
        return d2.o.a;
    }
}
