package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import kotlin.Unit;

/**
 * Starts an upgrade-info fetch on the repository's upgradeSource, passing
 * UpgradePreloadAction.INSTANCE as the action.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.UpgradeRepository$preload$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class UpgradePreloadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final UpgradeRepository repository;

    public UpgradePreloadContinuation(UpgradeRepository upgradeRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = upgradeRepository;
    }

    // Each start makes a fresh instance bound to the same repository.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        UpgradePreloadContinuation upgradePreloadContinuation = new UpgradePreloadContinuation(this.repository, continuation);
        upgradePreloadContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) upgradePreloadContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpgradePreloadContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Whatever fetchUpgradeInfo returns is dropped, and the body always ends with Unit.
        this.repository.upgradeSource.fetchUpgradeInfo(UpgradePreloadAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
