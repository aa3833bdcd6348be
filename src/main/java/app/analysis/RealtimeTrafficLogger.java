/*
 * Coroutine body that serializes one realtime traffic sample to JSON and stores it as a
 * "realtimeTraffic" row through the log DAO of the repository's database. It merges session fields
 * from the optional traffic log with the timestamp, the type and the byte counters. These go into
 * a map keyed by short codes, which the repository's JSON helper converts before the insert.
 * invoke creates a bound copy and runs invokeSuspend on that copy.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import kotlin.collections.MapsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logRealtimeTraffic$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RealtimeTrafficLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final AnalysisRepository repository;
    // Optional; when null, every session field takes its fallback value.
    public final RealTimeTrafficLog log;
    public final long timestamp;
    public final int type;
    // Optional; when null, all four traffic counters are written as 0.
    public final Traffic traffic;

    public RealtimeTrafficLogger(AnalysisRepository analysisRepository, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int type, Traffic traffic, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = analysisRepository;
        this.log = realTimeTrafficLog;
        this.timestamp = timestamp;
        this.type = type;
        this.traffic = traffic;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        RealtimeTrafficLogger copy = new RealtimeTrafficLogger(this.repository, this.log, this.timestamp, this.type, this.traffic, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RealtimeTrafficLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        // Twelve entries, one per key; the array size must match the number of assignments below.
        kotlin.Pair[] pairs = new kotlin.Pair[12];
        RealTimeTrafficLog log = this.log;
        // Missing values fall back to -1, except the connect count which falls back to 0.
        Integer cityId = log != null ? log.getCityId() : null;
        // For example, a log whose city id is 12 but whose vps id is null writes c as 12 and v as
        // -1.
        pairs[0] = new kotlin.Pair<>("c", Integer.valueOf(cityId != null ? cityId : -1));
        Integer vpsId = log != null ? log.getVpsId() : null;
        pairs[1] = new kotlin.Pair<>("v", Integer.valueOf(vpsId != null ? vpsId : -1));
        Integer auto = log != null ? log.getAuto() : null;
        pairs[2] = new kotlin.Pair<>("a", Integer.valueOf(auto != null ? auto : -1));
        Integer proxyAll = log != null ? log.getProxyAll() : null;
        pairs[3] = new kotlin.Pair<>("p", Integer.valueOf(proxyAll != null ? proxyAll : -1));
        // The timestamp is required and written as given, with no fallback.
        pairs[4] = new kotlin.Pair<>("d", Long.valueOf(this.timestamp));
        String sessionId = log != null ? log.getSessionId() : null;
        // A missing session id becomes an empty string rather than null, so the u key is always
        // present.
        pairs[5] = new kotlin.Pair<>("u", sessionId != null ? sessionId : "");
        pairs[6] = new kotlin.Pair<>("t", Integer.valueOf(this.type));
        Traffic traffic = this.traffic;
        // Each counter re-reads the traffic field and writes 0 when it is null; tt and rt hold
        // totals, while mt and mr hold the maximum rates.
        pairs[7] = new kotlin.Pair<>("tt", Long.valueOf(traffic != null ? traffic.getTxTotal() : 0L));
        Traffic traffic2 = this.traffic;
        pairs[8] = new kotlin.Pair<>("rt", Long.valueOf(traffic2 != null ? traffic2.getRxTotal() : 0L));
        Traffic traffic3 = this.traffic;
        pairs[9] = new kotlin.Pair<>("mt", Long.valueOf(traffic3 != null ? traffic3.getTxRateMax() : 0L));
        Traffic traffic4 = this.traffic;
        pairs[10] = new kotlin.Pair<>("mr", Long.valueOf(traffic4 != null ? traffic4.getRxRateMax() : 0L));
        Integer connectCount = log != null ? log.getConnectCount() : null;
        pairs[11] = new kotlin.Pair<>("cc", Integer.valueOf(connectCount != null ? connectCount : 0));
        // The map built by hashMapOf has no defined iteration order.
        String json = AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairs));
        AnalysisRepository analysisRepository2 = AnalysisRepository.NO_INSTANCE;
        String unused = AnalysisRepository.TAG;
        // The row is built from the kind tag and the JSON text only, and the insert runs directly
        // on whatever dispatcher runs this body.
        logDao.insert(new LogEntity("realtimeTraffic", json));
        return kotlin.Unit.INSTANCE;
    }
}
