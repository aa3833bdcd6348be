/*
 * Coroutine body that connects the repository's two MediatorLiveData to their sources.
 * Installed-app changes pass through AppListObserver into appsLiveData. VPN state changes from
 * networkMonitor reach VpnStateObserver, registered on uriLiveData. Both observers keep this
 * action to reach the repository through its shareRepository field. create builds a fresh copy
 * bound to the scope, and invoke runs that copy.
 */
package app.slider;

import app.ads.CoroutineUtils;
import app.vpn.home.AppsRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.ShareRepository$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: ShareRepository.kt */
public final class ShareRepositoryInitAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope coroutineScope;
    public final AppsRepository installedApps;
    public final InvitationViewModel shareRepository;

    public ShareRepositoryInitAction(InvitationViewModel invitationViewModel, AppsRepository appsRepository, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.shareRepository = invitationViewModel;
        this.installedApps = appsRepository;
    }

    /**
     * The repository this action sets up.
     */
    public final InvitationViewModel getInvitation() {
        return this.shareRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        ShareRepositoryInitAction shareRepositoryInitAction = new ShareRepositoryInitAction(this.shareRepository, this.installedApps, completion);
        shareRepositoryInitAction.coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) shareRepositoryInitAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareRepositoryInitAction) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // addSource throws if the same source is added again with a different observer, so this
        // body must run only once per repository. Sources are only observed while the mediator
        // itself has an active observer.
        this.shareRepository.appsLiveData.addSource(this.installedApps.installedAppsLiveData, new AppListObserver<>(this));
        // VpnStateObserver does not set uriLiveData directly; each state change starts
        // ShareLinkFetcher on the IO dispatcher.
        this.shareRepository.uriLiveData.addSource(this.shareRepository.networkMonitor.vpnStateLiveData, new VpnStateObserver<>(this));
        return kotlin.Unit.INSTANCE;
    }
}
