/*
 * When the "uploadChannel" log is switched on, this coroutine body starts an UploadChannelLog for
 * its channel type as a separate job and adds that job to the repository's jobs. It returns Unit
 * at once without waiting for the write, so code that needs the row must wait on the stored job.
 * create copies the type and takes the given scope, and invoke creates and runs one in a single
 * call.
 */
package app.analysis;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

/**
 * Launched on BuryingPoint when the install channel becomes known. The "uploadChannel" row itself
 * is written by UploadChannelLog, and only while that log is enabled.
 */
public final class UploadChannelInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final int type;

    public UploadChannelInfoTask(int type, Continuation completion) {
        super(2, completion);
        this.type = type;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UploadChannelInfoTask task = new UploadChannelInfoTask(this.type, completion);
        task.scope = (CoroutineScope) obj;
        return (Continuation) task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadChannelInfoTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository repository = AnalysisRepository.getInstance();
        if (repository.isLogEnabled("uploadChannel")) {
            // Started in GlobalScope, the job has no parent here and is not cancelled with the
            // launching scope.
            Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, null, null, new UploadChannelLog(repository, this.type, null), 3, null);
            repository.jobs.add(deferred);
        }
        return Unit.INSTANCE;
    }
}
