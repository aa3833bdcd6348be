/*
 * Records a new running state on the service and broadcasts it to the registered callbacks. The
 * state goes into sessionPort first, so StopVpnTask and ReplaceOtherVpnTask see it even if the
 * broadcast fails. Then, while holding the callbacks lock, it opens one broadcast and calls
 * onStateChanged on each non-null item. It collects dead callbacks, has the service unregister
 * them, and closes the broadcast.
 */
package app.vpn;

import android.os.DeadObjectException;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$onRunningStateUpdate$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class RunningStateBroadcastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final BaseVpnService service;
    public final int state;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RunningStateBroadcastTask) (kotlin.coroutines.Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService target = service;
        target.sessionPort = this.state;
        // Holding the lock keeps two broadcasts from overlapping, since RemoteCallbackList refuses
        // a second beginBroadcast before finishBroadcast.
        synchronized (service.callbacks) {
            int index = 0;

            int count;
            try {
                // If beginBroadcast throws, the count stays 0 and no callback is called, but the
                // cleanup and finishBroadcast below still run.
                count = service.callbacks.beginBroadcast();
            } catch (Exception e) {
                count = 0;
            }

            // The count is taken once at the start, so items registered during the loop are not
            // reached in this pass.
            for (int total = count; index < total; ++index) {
                VpnServiceCallback callback = service.callbacks.getBroadcastItem(index);
                if (callback != null) {
                    try {
                        callback.onStateChanged(this.state);
                    } catch (DeadObjectException e) {
                        // the remote side is gone; collected for removal below
                        service.registeredCallbacks.add(callback);
                    } catch (Exception e) {
                        // a failing callback must not stop the broadcast
                    }
                }
            }

            // Runs while the lock is still held and before finishBroadcast, after
            // registeredCallbacks has collected the callbacks that reported DeadObjectException.
            BaseVpnService.unregisterAllCallbacks(service);

            try {
                service.callbacks.finishBroadcast();
            } catch (Exception e) {
                // broadcast may not have been started
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        RunningStateBroadcastTask task = new RunningStateBroadcastTask(service, state, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    public RunningStateBroadcastTask(BaseVpnService service, int state, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.state = state;
    }
}
