/*
 * Coroutine body that sets the status of the repository's current disconnect log to 1, if one is
 * open. It does no I/O and never suspends. Each start goes through create or invoke, which build a
 * fresh instance bound to the given completion and scope. run calls the body directly, with no
 * coroutine machinery.
 */
package app.analysis;

import app.analysis.logging.DisconnectLogBuilder;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$changeVpn$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class ChangeVpnTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and invoke from their first argument; the body never reads it.
    public CoroutineScope scope;

    public ChangeVpnTask(Continuation gVar) {
        super(2, gVar);
    }

    // Returns a new instance instead of reusing this one, so each start has its own completion; a
    // first argument that is not a CoroutineScope fails the cast.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ChangeVpnTask changeVpnTask = new ChangeVpnTask(completion);
        changeVpnTask.scope = (CoroutineScope) obj;
        return (Continuation) changeVpnTask;
    }

    // Runs the body at once on a fresh instance; the result is whatever invokeSuspend returns,
    // here always Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        ChangeVpnTask changeVpnTask = new ChangeVpnTask(gVar);
        changeVpnTask.scope = (CoroutineScope) obj;
        return changeVpnTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result, so the status is only touched on a normal
        // start.
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        DisconnectLogBuilder monitor = AnalysisRepository.getInstance().getDisconnectLog();
        // When no disconnect log is open, nothing changes.
        if (monitor != null) {
            monitor.setStatus(1);
        }
        return Unit.INSTANCE;
    }

    /** Runs the body at once: it does not suspend. */
    public static Object run() {
        // The null completion is never read, because invokeSuspend returns without suspending.
        return new ChangeVpnTask(null).invokeSuspend(Unit.INSTANCE);
    }
}
