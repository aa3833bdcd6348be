package app.vpn.home;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import kotlin.Unit;

/**
 * Rebuilds both app LiveData values from the repository reached through owner.source.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.AppsRepository$1$1$1", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsRefreshContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AppsSyncCoroutine owner;

    public AppsRefreshContinuation(AppsSyncCoroutine appsSyncCoroutine, Continuation continuation) {
        super(2, continuation);
        this.owner = appsSyncCoroutine;
    }

    // Each start gets a fresh instance bound to the same owner, together with the scope it runs
    // in.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        AppsRefreshContinuation appsRefreshContinuation = new AppsRefreshContinuation(this.owner, continuation);
        appsRefreshContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) appsRefreshContinuation;
    }

    // Runs a new instance straight away, with Unit as its first result.
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppsRefreshContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AppsRepository appsRepository = this.owner.source.repository;
        MutableLiveData mutableLiveData = appsRepository.installedAppsLiveData;
        // buildAppList is called once for each LiveData, installed list first, so the two values
        // are built independently.
        mutableLiveData.setValue(AppsRepository.buildAppList(appsRepository));
        AppsRepository appsRepository2 = this.owner.source.repository;
        MutableLiveData mutableLiveData2 = appsRepository2.filteredAppsLiveData;
        mutableLiveData2.setValue(AppsRepository.buildAppList(appsRepository2));
        return Unit.INSTANCE;
    }
}
