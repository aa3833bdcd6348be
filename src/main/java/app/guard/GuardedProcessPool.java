package app.guard;

import android.content.Context;

import app.ads.CoroutineUtils;

import e2.a.i2_2;
import e2.a.j1;
import e2.a.k1;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import d2.v.b.Intrinsics;
import unnamed.ProcessPidFieldGetter;

/**
 * Starts and stops named external processes. All start and stop work is dispatched on one
 * single-thread executor, so that code never runs in parallel.
 */
public final class GuardedProcessPool {
    public static final ProcessPoolCompanion Companion = new ProcessPoolCompanion(null);
    public static final d2.e dispatcher = CoroutineUtils.lazy(ProcessPidFieldGetter.primary);
    /**
     * Processes keyed by process name, readable from any thread.
     */
    public final ConcurrentHashMap<String, GuardedProcess> processes;
    public final d2.v.a.p<Exception, d2.s.g<? super d2.o>, Object> onFatal;
    public final j1 scope;

    public GuardedProcessPool(d2.v.a.p<? super Exception, ? super d2.s.g<? super d2.o>, ? extends Object> onFatal) {
        Intrinsics.e(onFatal, "onFatal");
        this.onFatal = (d2.v.a.p<Exception, d2.s.g<? super d2.o>, Object>) (d2.v.a.p) onFatal;
        this.processes = new ConcurrentHashMap<>();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.d(newSingleThreadExecutor, "Executors.newSingleThreadExecutor()");
        this.scope = new k1(newSingleThreadExecutor);
    }

    public final Object stopProcess(String processName, d2.s.g<? super d2.o> completion) {
        Object result = CoroutineUtils.withContext(this.scope.plus(i2_2.a), new ProcessCloseCoroutine(this, processName, null), completion);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any completed result is
        // replaced by d2.o.a.
        return result == d2.s.q.a.COROUTINE_SUSPENDED ? result : d2.o.a;
    }

    public final void startProcess(String processName, ArrayList<String> cmd, Context context, d2.v.a.l<? super d2.s.g<? super d2.o>, ? extends Object> callback) {
        Intrinsics.e(processName, "processName");
        Intrinsics.e(cmd, "cmd");
        Intrinsics.e(context, "context");
        // Returns at once, before the process has started. Unlike the other arguments, callback is
        // not checked.
        CoroutineUtils.launch(this.scope.plus(i2_2.a), new ProcessStartCoroutine(this, processName, cmd, context, callback, null));
    }
}
