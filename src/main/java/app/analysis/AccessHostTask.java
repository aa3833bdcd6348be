/*
 * When run, this coroutine body checks the repository's "hosts" switch and, if it is on, inserts
 * one log row whose JSON maps "host" to the stored host. create builds a fresh instance carrying
 * the same host and the scope it is given, and invoke creates and runs one in a single step.
 * invokeSuspend never suspends, so a run always finishes in one call and returns Unit.
 */
package app.analysis;

import app.ads.CoroutineUtils;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched on BuryingPoint for each host the VPN service reports. While the "hosts" log is
 * enabled it stores one row with the host; AnalysisLoader uploads it.
 */
public final class AccessHostTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final String host;

    public AccessHostTask(String host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AccessHostTask task = new AccessHostTask(this.host, completion);
        task.scope = (CoroutineScope) obj;
        return (Continuation) task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccessHostTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository repository = AnalysisRepository.getInstance();
        // A null host is stored as "".
        if (repository.isLogEnabled("hosts")) {
            String json = AnalysisRepository.toJson(repository, MapsKt.hashMapOf(new Pair<>("host", this.host != null ? this.host : "")));
            // The insert happens inside this run, so the row exists by the time the task
            // completes.
            AnalysisRepository.getDatabase(repository).logDao().insert(new LogEntity("hosts", json));
        }
        return Unit.INSTANCE;
    }
}
