/*
 * Coroutine body that records an ad-show event for a source string. It asks AnalysisRepository
 * whether the "admobShow" check passes, and only then starts a LogAdmobShowTask on GlobalScope to
 * write the row, adding the resulting Deferred to the repository's jobs. invoke and create both
 * copy source into a fresh instance bound to the given completion and scope. invoke then runs that
 * copy's body at once.
 */
package app.analysis;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$admobShow$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class AdmobShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke and create to the scope passed in; the body never reads it.
    public CoroutineScope scope;
    public final String source;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        AdmobShowTask admobShowTask = new AdmobShowTask(this.source, completion);
        admobShowTask.scope = (CoroutineScope) obj;
        // The body has no suspension point, so this call runs it to the end and returns Unit.
        return admobShowTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        String str = this.source;
        if (instance.isThresholdExceeded("admobShow")) {
            // On GlobalScope the write is not tied to the caller's scope, and the Deferred is
            // added to jobs so the repository holds a handle to it.
            Deferred deferred = CoroutineUtils.asyncOn(GlobalScope.INSTANCE, null, null, new LogAdmobShowTask(instance, str, null), 3, null);
            instance.jobs.add(deferred);
        }
        return Unit.INSTANCE;
    }

    public AdmobShowTask(String str, Continuation gVar) {
        super(2, gVar);
        this.source = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        AdmobShowTask admobShowTask = new AdmobShowTask(this.source, gVar);
        admobShowTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) admobShowTask;
    }
}
