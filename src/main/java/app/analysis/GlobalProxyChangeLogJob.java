/*
 * Coroutine body that records a global-proxy toggle as one row in the log table. invoke makes a
 * copy bound to the given scope through create and runs invokeSuspend, which takes the DAO from
 * the repository's database, builds a two-entry map, has the repository turn it into JSON and
 * inserts it as a LogEntity tagged "globalProxyChange".
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logGlobalProxyChange$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyChangeLogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    public final boolean $enabled;
    public final int $proxyIndex;

    public GlobalProxyChangeLogJob(AnalysisRepository analysisRepository, boolean z, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = analysisRepository;
        this.$enabled = z;
        this.$proxyIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GlobalProxyChangeLogJob) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Each run gets its own instance carrying the same captured repository, flag and proxy
        // index.
        GlobalProxyChangeLogJob job = new GlobalProxyChangeLogJob(this.repository, this.$enabled, this.$proxyIndex, continuation);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao dao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        kotlin.Pair[] pairArr = new kotlin.Pair[2];
        // The flag is inverted: enabled true gives "g" 0. Example: enabled true with proxy index 3
        // stores g=0 and c=3.
        pairArr[0] = new kotlin.Pair("g", Integer.valueOf(this.$enabled ? 0 : 1));
        pairArr[1] = new kotlin.Pair("c", Integer.valueOf(this.$proxyIndex));
        dao.insert(new LogEntity("globalProxyChange", AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairArr))));
        return Unit.INSTANCE;
    }
}
