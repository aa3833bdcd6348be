/*
 * Starts and stops named child processes on one dedicated single-thread coroutine dispatcher. The
 * processes are kept in a concurrent map keyed by name, next to a suspending onFatal handler.
 * startProcess and stopProcess both run their work under NonCancellable on that dispatcher, so its
 * steps execute on that one thread and are not cut short when the caller is cancelled.
 */
package app.guard;

import android.content.Context;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ProcessPidFieldGetter;

public final class GuardedProcessPool {
    public static final ProcessPoolCompanion Companion = new ProcessPoolCompanion(null);
    /**
     * Evaluated from ProcessPidFieldGetter.PRIMARY on first access only.
     */
    public static final kotlin.Lazy dispatcher = CoroutineUtils.lazy(ProcessPidFieldGetter.PRIMARY);
    /**
     * The same lazily looked-up pid field, under the name BaseVpnService reads.
     */
    public static final kotlin.Lazy lazyDelegate = dispatcher;
    /**
     * Keyed by process name; concurrent because callers on other threads may read it.
     */
    public final ConcurrentHashMap<String, GuardedProcess> processes;
    /**
     * Suspending callback that receives an Exception; stored for the pool's process coroutines.
     */
    public final kotlin.jvm.functions.Function2<Exception, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> onFatal;
    public final ExecutorCoroutineDispatcher scope;

    public GuardedProcessPool(kotlin.jvm.functions.Function2<? super Exception, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> onFatal) {
        Intrinsics.checkNotNullParameter(onFatal, "onFatal");
        this.onFatal = (kotlin.jvm.functions.Function2<Exception, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (kotlin.jvm.functions.Function2) onFatal;
        this.processes = new ConcurrentHashMap<>();
        // With a single thread, tasks on this dispatcher run one at a time.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "Executors.newSingleThreadExecutor()");
        this.scope = kotlinx.coroutines.ExecutorsKt.from(newSingleThreadExecutor);
    }

    public final Object stopProcess(String processName, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
        // Suspends the caller until the close work finishes on the pool thread. NonCancellable
        // keeps that work running even if the caller is cancelled.
        Object result = CoroutineUtils.withContext(this.scope.plus(NonCancellable.INSTANCE), new ProcessCloseCoroutine(this, processName, null), (kotlin.coroutines.Continuation) completion);
        // Passes the suspension marker through so the caller suspends; otherwise returns Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    public final void startProcess(String processName, ArrayList<String> cmd, Context context, kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> callback) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        Intrinsics.checkNotNullParameter(context, "context");
        // Launches in GlobalScope and returns at once, so the caller gets no handle and the
        // process starts later on the pool thread. The callback is passed on to the start
        // coroutine.
        CoroutineUtils.launch(kotlinx.coroutines.GlobalScope.INSTANCE, this.scope.plus(NonCancellable.INSTANCE), new ProcessStartCoroutine(this, processName, cmd, context, callback, null));
    }
}
