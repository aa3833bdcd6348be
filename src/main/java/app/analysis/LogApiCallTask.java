/*
 * Coroutine body that inserts one "apiCall" row into the log table. The row holds the api name, a
 * 1/0 success flag, the error code chosen by ApiCallResultTask and the call duration. The four
 * values are packed into a map with short keys, serialized by AnalysisRepository.toJson and
 * written through the repository's LogDao. The insert runs on whatever thread the coroutine runs
 * on.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logApiCall$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogApiCallTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    public final String api;
    public final boolean succeeded;
    // Code from ApiCallResultTask: 0, 1, 2, 3 or 4, depending on the error's type.
    public final int errorType;
    public final long durationMs;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).getLogDao();
        AnalysisRepository analysisRepository = this.repository;
        // Keys a, p, e and d hold api, success, error code and duration. For api "login" failing
        // by timeout after 350 ms, the map is a=login, p=0, e=2, d=350.
        logDao.insert(new LogEntity("apiCall", AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(new Pair[]{new Pair<>("a", this.api), new Pair<>("p", new Integer(this.succeeded ? 1 : 0)), new Pair<>("e", new Integer(this.errorType)), new Pair<>("d", new Long(this.durationMs))}))));
        return Unit.INSTANCE;
    }

    public LogApiCallTask(AnalysisRepository analysisRepository, String str, boolean z, int i, long j, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.api = str;
        this.succeeded = z;
        this.errorType = i;
        this.durationMs = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        LogApiCallTask logApiCallTask = new LogApiCallTask(this.repository, this.api, this.succeeded, this.errorType, this.durationMs, gVar);
        logApiCallTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) logApiCallTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        // Copies every field, so the new instance records the same call as this one.
        LogApiCallTask logApiCallTask = new LogApiCallTask(this.repository, this.api, this.succeeded, this.errorType, this.durationMs, completion);
        logApiCallTask.scope = (CoroutineScope) obj;
        return logApiCallTask.invokeSuspend(Unit.INSTANCE);
    }
}
