/*
 * Suspend lambda that records a TrafficCallback in the repository's connectionIds map under an int
 * key. invoke and invokeSuspend do the same put and return Unit; invoke does it on the current
 * instance without going through create. create copies repository, listener and key into a new
 * lambda and stores the scope there.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$registerStatusListener$2", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class RegisterStatusListenerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final TrafficCallback listener;
    public final VpnManager repository;
    public final int statusKey;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // The key is boxed to an Integer; a put for a key already in the map replaces the listener
        // stored under it before.
        this.repository.connectionIds.put(new Integer(this.statusKey), this.listener);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Map connectionIds = this.repository.connectionIds;
        // Same write as in invoke; the put takes no lock of its own and runs in whatever context
        // the lambda was started in.
        connectionIds.put(new Integer(this.statusKey), this.listener);
        return Unit.INSTANCE;
    }

    public RegisterStatusListenerLambda(VpnManager vpnRepository, TrafficCallback trafficCallback, int statusKey, Continuation completion) {
        super(2, completion);
        this.repository = vpnRepository;
        this.listener = trafficCallback;
        this.statusKey = statusKey;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        RegisterStatusListenerLambda lambda = new RegisterStatusListenerLambda(this.repository, this.listener, this.statusKey, completion);
        lambda.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) lambda;
    }
}
