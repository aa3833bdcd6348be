package app.vpn.home;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Publishes the two lists that the launching coroutine filled in through shared references.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.AppsRepository$1$19", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsRecomputeContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AppsInitCoroutine owner;
    // Shared Ref holders. Their element is read when the body runs, not when this object is built.
    public final Ref.ObjectRef installedList;
    public final Ref.ObjectRef launchList;

    public AppsRecomputeContinuation(AppsInitCoroutine appsInitCoroutine, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Continuation continuation) {
        super(2, continuation);
        this.owner = appsInitCoroutine;
        this.installedList = objectRef;
        this.launchList = objectRef2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Copies share the same Ref holders, so each copy sees the lists as they stand at run
        // time.
        AppsRecomputeContinuation appsRecomputeContinuation = new AppsRecomputeContinuation(this.owner, this.installedList, this.launchList, continuation);
        appsRecomputeContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) appsRecomputeContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppsRecomputeContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // installedList feeds installedAppsLiveData and launchList feeds filteredAppsLiveData,
        // with the installed list set first.
        MutableLiveData mutableLiveData = this.owner.repository.installedAppsLiveData;
        List installed = (List) this.installedList.element;
        Intrinsics.checkNotNull(installed);
        mutableLiveData.setValue(installed);
        MutableLiveData mutableLiveData2 = this.owner.repository.filteredAppsLiveData;
        List launchable = (List) this.launchList.element;
        Intrinsics.checkNotNull(launchable);
        mutableLiveData2.setValue(launchable);
        return Unit.INSTANCE;
    }
}
