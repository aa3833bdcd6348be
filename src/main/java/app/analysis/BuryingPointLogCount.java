/*
 * Counts an occurrence of a source string by handing it to a FirebaseLogCount coroutine and
 * returning at once. The source is captured at construction and copied by create into each fresh
 * instance that invoke runs.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.thread.DispatcherProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$logCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
/* compiled from: BuryingPoint.kt */
public final class BuryingPointLogCount extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must be non-null by the time the body runs; checkNotNullParameter below throws
    // NullPointerException otherwise, before anything is launched.
    public final String $source;
    public CoroutineScope p$;

    // str becomes $source as given; the null check happens only when the body runs, not here.
    public BuryingPointLogCount(String str, Continuation completion) {
        super(2, completion);
        this.$source = str;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        BuryingPointLogCount buryingPointLogCount = new BuryingPointLogCount(this.$source, completion);
        buryingPointLogCount.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) buryingPointLogCount;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BuryingPointLogCount) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository.getInstance();
        // The string is read into a local, checked, then passed unchanged to FirebaseLogCount; an
        // empty string passes the check and is forwarded as is.
        String source = this.$source;
        Intrinsics.checkNotNullParameter(source, "source");
        // the count itself is written by a separate background coroutine
        CoroutineUtils.launch(GlobalScope.INSTANCE, DispatcherProvider.getDispatcher(), null, new FirebaseLogCount(source, null), 2, null);
        return Unit.INSTANCE;
    }
}
