/*
 * Coroutine body that records an upgrade event in the local log database. The four captured values
 * are put into a map under short keys, turned into JSON with the repository's toJson, and inserted
 * as a LogEntity tagged "upgrade". Like the other jobs here, invoke creates a fresh instance and
 * runs it with no suspension.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logUpgrade$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class UpgradeLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Booleans and ints captured at construction; the body writes all four to the map.
    public final boolean $automatic;
    public final boolean $forced;
    public final int $source;
    public final int $version;
    public CoroutineScope p$;
    public final AnalysisRepository this$0;

    public UpgradeLogger(AnalysisRepository analysisRepository, int i, int i2, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = analysisRepository;
        this.$version = i;
        this.$source = i2;
        this.$forced = z;
        this.$automatic = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpgradeLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        // The copy carries all four values and the repository, so re-creating the job logs the
        // same record.
        UpgradeLogger upgradeLogger = new UpgradeLogger(this.this$0, this.$version, this.$source, this.$forced, this.$automatic, continuation);
        upgradeLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) upgradeLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.this$0).getLogDao();
        // Booleans are stored as 1 or 0: version 42, source 3, forced true and automatic false
        // give v=42, s=3, f=1, a=0 before toJson serializes them.
        String logKeyPrefix = AnalysisRepository.toJson(this.this$0, MapsKt.hashMapOf(new Pair[]{new Pair<>("v", new Integer(this.$version)), new Pair<>("s", new Integer(this.$source)), new Pair<>("f", new Integer(this.$forced ? 1 : 0)), new Pair<>("a", new Integer(this.$automatic ? 1 : 0))}));
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        // The JSON string is the row's payload and "upgrade" is its fixed tag.
        logDao.insert(new LogEntity("upgrade", logKeyPrefix));
        return Unit.INSTANCE;
    }
}
