/*
 * Coroutine body that removes the TrafficCallback stored under one key in
 * VpnManager.connectionIds. If the key is absent, the HashMap is left unchanged. invoke does the
 * removal directly. create builds a copy bound to a new completion, and invokeSuspend repeats the
 * removal when that copy is resumed.
 */
package app.vpn.home;

import java.util.HashMap;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$unRegisterStatusListener$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class UnregisterStatusListenerAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    public final VpnManager repository;
    // Key of the listener to drop, matching the key under which it sits in connectionIds.
    public final int key;
    public UnregisterStatusListenerAction(VpnManager repository, int key, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        VpnManager vpnRepository = this.repository;
        int i = this.key;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // The key is boxed so that HashMap.remove(Object) compares it with the Integer keys.
        // Integer equality is by value, so a new box for 7 still removes the entry stored under 7.
        vpnRepository.connectionIds.remove(new Integer(i));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UnregisterStatusListenerAction action =
            new UnregisterStatusListenerAction(this.repository, this.key, completion);
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        HashMap<Integer, TrafficCallback> connectionIds = this.repository.connectionIds;
        connectionIds.remove(new Integer(this.key));
        return Unit.INSTANCE;
    }
}
