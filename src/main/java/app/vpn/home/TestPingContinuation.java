/*
 * Continuation for TestPingRepository.testPing, holding the resumed result, a label and four saved
 * objects between suspensions. invokeSuspend re-enters testPing with this object and null for its
 * other argument.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.TestPingRepository", f = "TestPingRepository.kt", l = {78, 91}, m = "testPing")
public final class TestPingContinuation extends ContinuationImpl {

    public final TestPingRepository repository;
    public Object result;
    public int label;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;

    public TestPingContinuation(TestPingRepository testPingRepository, Continuation completion) {
        super(completion);
        this.repository = testPingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.testPing(null, this);
    }
}
