/*
 * Wraps AnalysisRepository.logDisconnect as a one-argument Kotlin function reference bound to a
 * repository instance. Invoking it starts a LogDisconnectTask for the given string and updates the
 * repository's pending and current disconnect state.
 */
package app.analysis;

import java.util.Objects;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

public final class LogDisconnectRef extends FunctionReferenceImpl implements Function1 {
    public LogDisconnectRef(AnalysisRepository analysisRepository) {
        // Passes arity 1, the bound receiver, the owning class, and the name and JVM signature of
        // logDisconnect, which takes a String and returns nothing.
        super(1, analysisRepository, AnalysisRepository.class, "logDisconnect", "logDisconnect(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(str, "p1");
        AnalysisRepository analysisRepository = (AnalysisRepository) this.receiver;
        Objects.requireNonNull(analysisRepository);
        // queue the disconnect log and forget the current connection
        Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, null, null, new LogDisconnectTask(analysisRepository, str, null), 3, null);
        analysisRepository.pendingJobs.add(deferred);
        analysisRepository.disconnectLog = null;
        return Unit.INSTANCE;
    }
}
