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
 * Pushes the installed and launchable lists, filled elsewhere through shared Ref holders, into the
 * repository LiveData.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.AppsRepository$1$6", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsFilterContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AppsInitCoroutine owner;
    public final Ref.ObjectRef installedList;
    public final Ref.ObjectRef launchList;

    public AppsFilterContinuation(AppsInitCoroutine appsInitCoroutine, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Continuation continuation) {
        super(2, continuation);
        this.owner = appsInitCoroutine;
        this.installedList = objectRef;
        this.launchList = objectRef2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Every copy keeps the same two Ref holders, so later writes by the owner are still seen.
        AppsFilterContinuation appsFilterContinuation = new AppsFilterContinuation(this.owner, this.installedList, this.launchList, continuation);
        appsFilterContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) appsFilterContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppsFilterContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The lists are read only now. installedList goes to installedAppsLiveData before
        // launchList goes to filteredAppsLiveData.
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
