/*
 * Keeps the state of a suspended UpgradeRepository.getUpgradeInfo call: one spilled object, the
 * resumed value and a label. On resume, invokeSuspend stores the value, marks the label and calls
 * getUpgradeInfo again with this object as its only argument so it picks up where it stopped.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.UpgradeRepository", f = "UpgradeRepository.kt", l = 29, m = "getUpgradeInfo")
public final class GetUpgradeInfoContinuation extends ContinuationImpl {
    public Object spilledObject0;
    public Object result;
    public int label;
    public final UpgradeRepository repository;

    public GetUpgradeInfoContinuation(UpgradeRepository upgradeRepository, Continuation completion) {
        super(completion);
        this.repository = upgradeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUpgradeInfo(this);
    }
}
