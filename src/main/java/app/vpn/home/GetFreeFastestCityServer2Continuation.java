/*
 * Keeps the state of a suspended ConnectionRepository.getFreeFastestCityServer2 call across
 * resumptions: eleven spilled object slots, one long, the resumed value and a label. invokeSuspend
 * records the value, sets the label's sign bit and calls the method again with this object so it
 * can continue from the saved point.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {646, 655}, m = "getFreeFastestCityServer2")
public final class GetFreeFastestCityServer2Continuation extends ContinuationImpl {
    public Object spilledObject0;
    public Object spilledObject1;
    public Object spilledObject2;
    public Object spilledObject3;
    public Object spilledObject4;
    public Object spilledObject5;
    public Object spilledObject6;
    public Object spilledObject7;
    public Object spilledObject8;
    public Object spilledObject9;
    public Object spilledObject10;
    public long spilledLong0;
    public Object result;
    // Low bits pick the suspension point to continue from; invokeSuspend ORs in the sign bit on
    // every resume.
    public int label;
    public final ConnectionRepository repository;

    public GetFreeFastestCityServer2Continuation(ConnectionRepository connectionRepository, Continuation completion) {
        super(completion);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getFreeFastestCityServer2(null, null, this);
    }
}
