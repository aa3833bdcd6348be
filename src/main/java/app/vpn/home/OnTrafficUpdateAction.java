/*
 * Coroutine body that forwards one traffic sample to every TrafficCallback registered with the
 * VpnManager, which it reaches through the VpnTrafficCallback listener. Each callback receives its
 * own map key along with the traffic, proxy and timestamp captured at construction.
 * VpnTrafficCallback.onTraffic launches this body on the main dispatcher. Null entries met during
 * the pass are removed through the iterator.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$atLeastOneRunningStateListener$1$onTrafficUpdate$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class OnTrafficUpdateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    public final VpnTrafficCallback listener;
    public final long timestamp;
    public final Traffic traffic;
    public final Proxy proxy;

    public OnTrafficUpdateAction(VpnTrafficCallback listener, long timestamp, Traffic traffic, Proxy proxy,
                                 Continuation completion) {
        super(2, completion);
        this.listener = listener;
        this.timestamp = timestamp;
        this.traffic = traffic;
        this.proxy = proxy;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        OnTrafficUpdateAction action =
            new OnTrafficUpdateAction(listener, timestamp, traffic, proxy, completion);
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ((OnTrafficUpdateAction) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Throws NullPointerException if the listener has no manager, before the map is touched.
        Objects.requireNonNull(this.listener.repository);
        Iterator<Map.Entry<Integer, TrafficCallback>> iterator = this.listener.repository.connectionIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TrafficCallback> entry = iterator.next();
            if (entry.getValue() == null) {
                // Removing through the iterator keeps the HashMap iteration valid; calling the
                // map's remove here would throw ConcurrentModificationException on the next step.
                iterator.remove();
            } else {
                TrafficCallback value = entry.getValue();
                if (value != null) {
                    // The boxed key is unboxed, so a callback stored under key 3 receives 3 as its
                    // first argument.
                    value.onTrafficStats(entry.getKey().intValue(), this.traffic, this.proxy, this.timestamp);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
