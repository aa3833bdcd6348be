/*
 * Coroutine body that sends one action string to every non-null TrafficCallback in
 * VpnManager.connectionIds. Entries whose callback is null are removed during the same pass, so
 * the map is pruned while it is broadcast to. invoke runs the loop directly with the captured
 * manager and action. create builds a fresh copy bound to a new completion and scope, and
 * invokeSuspend runs the same loop when that copy is resumed.
 */
package app.vpn.home;

import java.util.Iterator;
import java.util.Map;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$broadcastListener$3", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class BroadcastDispatchAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    public final VpnManager repository;
    public final String action;
    public BroadcastDispatchAction(VpnManager repository, String str, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.action = str;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(completion, "completion");
        VpnManager vpnRepository = this.repository;
        String str = this.action;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);
        // Removal goes through the iterator rather than the map, because removing from a HashMap
        // while iterating its entry set any other way throws ConcurrentModificationException on
        // the next step.
        Iterator<Map.Entry<Integer, TrafficCallback>> iterator = vpnRepository.connectionIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TrafficCallback> entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            } else {
                TrafficCallback value = entry.getValue();
                if (value != null) {
                    value.onMessage(str);
                }
            }
        }
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        BroadcastDispatchAction action =
            new BroadcastDispatchAction(this.repository, this.action, completion);
        // The scope is kept in p$, but the loop itself never reads it.
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Iterator<Map.Entry<Integer, TrafficCallback>> iterator = this.repository.connectionIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TrafficCallback> entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            } else {
                TrafficCallback value = entry.getValue();
                if (value != null) {
                    value.onMessage(this.action);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
