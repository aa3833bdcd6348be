/*
 * Coroutine body that stores server ping data as a "serversPing" log row. It serializes the list
 * of integer lists with the shared Gson instance, using the type token to supply the generic type.
 * The JSON then goes through the log DAO of the repository's database. invoke creates a bound copy
 * and runs invokeSuspend on it.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logServersPing$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ServersPingLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final AnalysisRepository repository;
    // Expected to hold lists of integers, matching the type token used for serialization.
    public final List servers;

    public ServersPingLogger(AnalysisRepository analysisRepository, List servers, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = analysisRepository;
        this.servers = servers;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        ServersPingLogger copy = new ServersPingLogger(this.repository, this.servers, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ServersPingLogger) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        // Passing the explicit type makes Gson serialize by the declared generic type rather than
        // the runtime list class.
        String it = ServerPrefs.instance.getGson().toJson(this.servers, new IntListListTypeToken().getType());
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        String unused = AnalysisRepository.TAG;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Throws if serialization yields null, before any row is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "MemoryDataProvider.gson.\u2026ap servers pings $it\" } }");
        // The row holds the kind tag and the JSON text.
        logDao.insert(new LogEntity("serversPing", it));
        return unit;
    }
}
