/*
 * Function object bound to an AnalysisRepository. For each string in a list, it launches a
 * SingleConnectionLogger coroutine in GlobalScope and records the returned job in the repository's
 * pendingJobs. After the loop it clears proxyQosLog on the repository.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.GlobalScope;

import java.util.List;

/**
 * Reference to AnalysisRepository.logSingleConnect: starts one logging coroutine per entry
 */
public final class LogSingleConnectReference extends FunctionReferenceImpl implements Function1 {
    public LogSingleConnectReference(AnalysisRepository repository) {
        // Arity 1 and the bound receiver let invoke recover the repository from this.receiver.
        super(1, repository, AnalysisRepository.class, "logSingleConnect", "logSingleConnect(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((List<String>) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(List<String> p1) {
        AnalysisRepository repository = (AnalysisRepository) this.receiver;

        // An empty list launches nothing but still clears proxyQosLog.
        for (String str : p1) {
            kotlinx.coroutines.Deferred job = CoroutineUtils.launchCoroutine(GlobalScope.INSTANCE, null, null, new SingleConnectionLogger(str, null, repository), 3, null);
            repository.pendingJobs.add(job);
        }
        repository.proxyQosLog = null;

    }
}
