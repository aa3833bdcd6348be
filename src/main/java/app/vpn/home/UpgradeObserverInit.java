/*
 * Suspend lambda that wires the network's internetStatus LiveData into the repository's
 * upgradeLiveData. Running the body adds internetStatus as a source with a BooleanObserver bound
 * to the lambda, so each Boolean it emits launches an UpgradePollCoroutine. invoke makes a new
 * instance, stores the scope and runs the same step on it directly; create builds the instance
 * without running anything.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import app.datasource.net.NetworkRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.UpgradeRepository$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class UpgradeObserverInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final UpgradeRepository repository;
    public final NetworkRepository source;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        UpgradeObserverInit init = new UpgradeObserverInit(this.repository, this.source, completion);
        init.scope = (CoroutineScope) value;
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // The BooleanObserver gets the new instance, not this one, so its owner is the lambda that
        // holds the scope.
        init.repository.upgradeLiveData.addSource(init.source.internetStatus, new BooleanObserver(init));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Each run adds the source again with a fresh observer; the body never suspends and
        // finishes with Unit.
        this.repository.upgradeLiveData.addSource(this.source.internetStatus, new BooleanObserver<>(this));
        return Unit.INSTANCE;
    }

    public UpgradeObserverInit(UpgradeRepository upgradeRepository, NetworkRepository networkRepository, Continuation completion) {
        super(2, completion);
        this.repository = upgradeRepository;
        this.source = networkRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UpgradeObserverInit init = new UpgradeObserverInit(this.repository, this.source, completion);
        init.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) init;
    }
}
