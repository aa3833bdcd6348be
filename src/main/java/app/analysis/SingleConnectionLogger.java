/*
 * Coroutine body that inserts one "singleConnection" row holding the given data string into the
 * local log database. The repository is captured so its database can be reached through
 * getDatabase.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SingleConnectionLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $data;
    /**
     * Repository whose database gets the row; create passes it to each copy.
     */
    public final AnalysisRepository this$0;
    public CoroutineScope p$;

    public SingleConnectionLogger(String str, Continuation continuation, AnalysisRepository analysisRepository) {
        super(2, continuation);
        this.$data = str;
        this.this$0 = analysisRepository;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke makes a new instance for the completion and runs it at once; the body has no
        // suspension point.
        return ((SingleConnectionLogger) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        SingleConnectionLogger singleConnectionLogger = new SingleConnectionLogger(this.$data, continuation, this.this$0);
        singleConnectionLogger.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) singleConnectionLogger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The row pairs the fixed tag with $data unchanged; nothing here checks $data before it is
        // stored.
        AnalysisRepository.getDatabase(this.this$0).getLogDao().insert(new LogEntity("singleConnection", this.$data));
        return Unit.INSTANCE;
    }
}
