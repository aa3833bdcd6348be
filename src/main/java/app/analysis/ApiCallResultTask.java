/*
 * Coroutine body that turns the outcome of one API call into an error code. It hands the record to
 * a LogApiCallTask started on GlobalScope and adds that task's Deferred to AnalysisRepository's
 * jobs. The error value is classified by type only; the api name, success flag and duration pass
 * through unchanged. invoke runs a fresh copy bound to the given completion at once, while create
 * only builds it.
 */
package app.analysis;

import app.ads.CoroutineUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.TimeoutCancellationException;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$apiCallResult$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ApiCallResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final String api;
    public final boolean succeeded;
    // Any object, not only a Throwable; its runtime type picks the code that gets logged.
    public final Object error;
    public final long durationMs;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        ApiCallResultTask apiCallResultTask = new ApiCallResultTask(this.api, this.succeeded, this.error, this.durationMs, gVar);
        apiCallResultTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) apiCallResultTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        ApiCallResultTask apiCallResultTask = new ApiCallResultTask(this.api, this.succeeded, this.error, this.durationMs, completion);
        apiCallResultTask.scope = (CoroutineScope) obj;
        return apiCallResultTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository instance = AnalysisRepository.getInstance();
        String str = this.api;
        boolean z = this.succeeded;
        Object obj2 = this.error;
        long j = this.durationMs;
        // 0: non-exception result, 1: unknown host, 2: timeout, 4: illegal argument, 3: any other failure
        int i = 0;
        // Worked cases: null passes this test and matches none of the types below, so it gets 3;
        // an UnknownHostException gets 1; a TimeoutCancellationException gets 2. A non-null value
        // that is not an Exception, such as an Error, skips the block and keeps 0.
        if (obj2 == null || (obj2 instanceof Exception)) {
            if (obj2 instanceof UnknownHostException) {
                i = 1;
            } else {
                // The timeout types are tested before IllegalArgumentException, and an Exception
                // matching none of them falls through to 3.
                i = (obj2 instanceof SocketTimeoutException) || (obj2 instanceof TimeoutCancellationException) ? 2 : obj2 instanceof IllegalArgumentException ? 4 : 3;
            }
        }
        // The write runs on GlobalScope, so it does not depend on the scope this body was started
        // in.
        Deferred deferred = CoroutineUtils.asyncOn(GlobalScope.INSTANCE, null, null, new LogApiCallTask(instance, str, z, i, j, null), 3, null);
        instance.jobs.add(deferred);
        return Unit.INSTANCE;
    }

    public ApiCallResultTask(String str, boolean z, Object obj, long j, Continuation gVar) {
        super(2, gVar);
        this.api = str;
        this.succeeded = z;
        this.error = obj;
        this.durationMs = j;
    }
}
