/*
 * Keeps the state of a suspended TestPingRepository.testPing call across resumptions: eight
 * spilled objects, a boolean, two ints, three longs, the resumed value and a label. invokeSuspend
 * stores the value, sets the label's sign bit and re-enters testPing with this object, letting it
 * restore these fields and continue from the saved point.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.TestPingRepository", f = "TestPingRepository.kt", l = {152, 201}, m = "testPing")
public final class TestPingContinuation2 extends ContinuationImpl {
    public Object spilledObject0;
    public Object spilledObject1;
    public Object spilledObject2;
    public Object spilledObject3;
    public Object spilledObject4;
    public Object spilledObject5;
    public Object spilledObject6;
    public Object spilledObject7;
    public boolean spilledBoolean0;
    public int spilledInt0;
    public int spilledInt1;
    public long spilledLong0;
    public long spilledLong1;
    public long spilledLong2;
    public Object result;
    public int label;
    public final TestPingRepository repository;

    public TestPingContinuation2(TestPingRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.testPing(null, null, false, this);
    }
}
