/*
 * Links HomeViewModel's combined LiveData fields to their sources with addSource. Invitation
 * events and invitation info follow the share repository. usageReportEvents listens to both
 * usageReport and isAutoConnect, and adsLoaded listens to both isConnecting and isDisconnecting.
 * Each observer is given this object, and through it UsageReportObserver reaches the view model.
 * invoke builds a fresh copy and runs its invokeSuspend directly; create builds the copy without
 * running it.
 */
package app.vpn.home;

import android.app.Application;

import com.miderex.vpnmaster.home.HomeViewModel;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import unnamed.HomeToggleObserver;
import unnamed.InvitationObserver2;

@DebugMetadata(c = "com.miderex.vpnmaster.home.HomeViewModel$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class HomeViewModelInitAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    public final HomeViewModel viewModel;
    public final Application application;

    public HomeViewModelInitAction(HomeViewModel homeViewModel, Application application, Continuation completion) {
        super(2, completion);
        this.viewModel = homeViewModel;
        this.application = application;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        HomeViewModelInitAction action = new HomeViewModelInitAction(this.viewModel, this.application, completion);
        action.p$ = scope;
        Unit unit = Unit.INSTANCE;
        // Runs the copy synchronously on the caller's thread; whatever the copy returns is
        // discarded and Unit is returned instead.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        HomeViewModelInitAction action =
            new HomeViewModelInitAction(this.viewModel, this.application, completion);
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.viewModel;
        // The two InvitationObserver2 registrations differ only by their first argument, 0 here
        // and 1 below.
        homeViewModel.invitationEvents.addSource(homeViewModel.shareRepository.invitationEvents, new InvitationObserver2<>(0, this));
        HomeViewModel homeViewModel2 = this.viewModel;
        homeViewModel2.invitationInfo.addSource(homeViewModel2.shareRepository.getInvitationLiveData(), new InvitationObserver2<>(1, this));
        HomeViewModel homeViewModel3 = this.viewModel;
        // usageReportEvents takes a second source below. UsageReportObserver publishes a report
        // only while isAutoConnect is true, and then switches isAutoConnect to false.
        homeViewModel3.usageReportEvents.addSource(homeViewModel3.usageReport, new UsageReportObserver<>(this));
        HomeViewModel homeViewModel4 = this.viewModel;
        homeViewModel4.usageReportEvents.addSource(homeViewModel4.isAutoConnect, new HomeToggleObserver<>(0, this));
        HomeViewModel homeViewModel5 = this.viewModel;
        // adsLoaded gets two sources, each with its own HomeToggleObserver; the first argument is
        // 1 here and 2 below.
        homeViewModel5.adsLoaded.addSource(homeViewModel5.isConnecting, new HomeToggleObserver<>(1, this));
        HomeViewModel homeViewModel6 = this.viewModel;
        homeViewModel6.adsLoaded.addSource(homeViewModel6.isDisconnecting, new HomeToggleObserver<>(2, this));
        return Unit.INSTANCE;
    }
}
