package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.MemoryDataProvider;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.List;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logServersPing$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ServersPingLogger extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final AnalysisRepository repository;
    public final List servers;

    public ServersPingLogger(AnalysisRepository analysisRepository, List servers, d2.s.g completion) {
        super(2, completion);
        this.repository = analysisRepository;
        this.servers = servers;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        ServersPingLogger copy = new ServersPingLogger(this.repository, this.servers, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((ServersPingLogger) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        // The servers field is a raw List with no element type of its own. The nested Integer list
        // type therefore comes from IntListListTypeToken.
        String it = MemoryDataProvider.instance.getGson().h(this.servers, new IntListListTypeToken().b);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        String unused = AnalysisRepository.TAG;
        d2.o unit = d2.o.a;
        d2.v.b.j.d(it, "MemoryDataProvider.gson.\u2026ap servers pings $it\" } }");
        // Each run inserts a new row, so logging the same ping list twice stores two rows.
        logDao.insert(new LogEntity("serversPing", it));
        return unit;
    }
}
