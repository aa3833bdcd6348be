/*
 * Queues one quick launch record in the local log table. Action, placement and three flags
 * captured at construction are put into a map under short keys. The map is turned into JSON by
 * AnalysisRepository.toJson and inserted through the repository's LogDao with the tag
 * "quickLaunch". create copies every captured value into a fresh instance before each run.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logQuickLaunch$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class QuickLaunchLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $action;
    // Stored inverted: the written u value is 1 when this flag is false.
    public final boolean $isNotRecentUser;
    public final boolean $isRetry;
    public final boolean $isSuccessful;
    public final String $placement;
    // Set by create from the caller's scope; the body does not read it.
    public CoroutineScope p$;
    public final AnalysisRepository this$0;

    public QuickLaunchLogTask(AnalysisRepository analysisRepository, String action, String placement, boolean isNotRecentUser, boolean isSuccessful, boolean isRetry, Continuation completion) {
        super(2, completion);
        this.this$0 = analysisRepository;
        this.$action = action;
        this.$placement = placement;
        this.$isNotRecentUser = isNotRecentUser;
        this.$isSuccessful = isSuccessful;
        this.$isRetry = isRetry;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        QuickLaunchLogTask quickLaunchLogTask = new QuickLaunchLogTask(this.this$0, this.$action, this.$placement, this.$isNotRecentUser, this.$isSuccessful, this.$isRetry, completion);
        quickLaunchLogTask.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) quickLaunchLogTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QuickLaunchLogTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The DAO is obtained from the repository's database on each run.
        LogDao logDao = AnalysisRepository.access$getDatabase$p(this.this$0).logDao();
        AnalysisRepository analysisRepository = this.this$0;
        String action = this.$action;
        String placement = this.$placement;
        boolean isNotRecentUser = this.$isNotRecentUser;
        boolean isSuccessful = this.$isSuccessful;
        boolean isRetry = this.$isRetry;
        // Each flag becomes 1 or 0, and u is the negation of isNotRecentUser. Example: action
        // "open", placement "home", isNotRecentUser true, isSuccessful true and isRetry false give
        // a=open, p=home, u=0, s=1, r=0.
        Pair[] pairs = {new Pair("a", action), new Pair("p", placement), new Pair("u", new Integer(isNotRecentUser ^ true ? 1 : 0)), new Pair("s", new Integer(isSuccessful ? 1 : 0)), new Pair("r", new Integer(isRetry ? 1 : 0))};
        // Each run calls insert once with a new LogEntity.
        logDao.insert(new LogEntity("quickLaunch", AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairs))));
        return Unit.INSTANCE;
    }
}
