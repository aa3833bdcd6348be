package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logRealtimeTraffic$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RealtimeTrafficLogger extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final AnalysisRepository repository;
    public final RealTimeTrafficLog log;
    public final long timestamp;
    public final int type;
    public final Traffic traffic;

    public RealtimeTrafficLogger(AnalysisRepository analysisRepository, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int type, Traffic traffic, d2.s.g completion) {
        super(2, completion);
        this.repository = analysisRepository;
        this.log = realTimeTrafficLog;
        this.timestamp = timestamp;
        this.type = type;
        this.traffic = traffic;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        RealtimeTrafficLogger copy = new RealtimeTrafficLogger(this.repository, this.log, this.timestamp, this.type, this.traffic, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((RealtimeTrafficLogger) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        // This runs before the database is touched, so if it throws, no row is inserted.
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        // The size must match the twelve keys filled below. A slot left unfilled would stay null
        // in the map.
        d2.g[] pairs = new d2.g[12];
        RealTimeTrafficLog log = this.log;
        // Missing values fall back to -1, except the connect count which falls back to 0.
        Integer cityId = log != null ? log.cityId : null;
        pairs[0] = new d2.g<>("c", Integer.valueOf(cityId != null ? cityId : -1));
        Integer vpsId = log != null ? log.vpsId : null;
        pairs[1] = new d2.g<>("v", Integer.valueOf(vpsId != null ? vpsId : -1));
        Integer auto = log != null ? log.auto : null;
        pairs[2] = new d2.g<>("a", Integer.valueOf(auto != null ? auto : -1));
        Integer proxyAll = log != null ? log.proxyAll : null;
        pairs[3] = new d2.g<>("p", Integer.valueOf(proxyAll != null ? proxyAll : -1));
        pairs[4] = new d2.g<>("d", Long.valueOf(this.timestamp));
        String sessionId = log != null ? log.sessionId : null;
        // A missing session id is stored as an empty string, so "u" is always a string, never
        // null.
        pairs[5] = new d2.g<>("u", sessionId != null ? sessionId : "");
        pairs[6] = new d2.g<>("t", Integer.valueOf(this.type));
        Traffic traffic = this.traffic;
        // A null traffic sample writes 0 to all four traffic keys, so a stored 0 can mean no
        // sample as well as no traffic.
        pairs[7] = new d2.g<>("tt", Long.valueOf(traffic != null ? traffic.txTotal : 0L));
        Traffic traffic2 = this.traffic;
        pairs[8] = new d2.g<>("rt", Long.valueOf(traffic2 != null ? traffic2.rxTotal : 0L));
        Traffic traffic3 = this.traffic;
        pairs[9] = new d2.g<>("mt", Long.valueOf(traffic3 != null ? traffic3.txRateMax : 0L));
        Traffic traffic4 = this.traffic;
        pairs[10] = new d2.g<>("mr", Long.valueOf(traffic4 != null ? traffic4.rxRateMax : 0L));
        Integer connectCount = log != null ? log.connectCount : null;
        pairs[11] = new d2.g<>("cc", Integer.valueOf(connectCount != null ? connectCount : 0));
        String json = AnalysisRepository.toJson(analysisRepository, d2.p.h.v(pairs));
        AnalysisRepository analysisRepository2 = AnalysisRepository.NO_INSTANCE;
        String unused = AnalysisRepository.TAG;
        // Each run inserts one new row; a repeated sample is never merged into an earlier row.
        logDao.insert(new LogEntity("realtimeTraffic", json));
        return d2.o.a;
    }
}
