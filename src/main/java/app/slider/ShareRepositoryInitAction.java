package app.slider;

import app.ads.CoroutineUtils;
import app.vpn.home.AppsRepository;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.slider.ShareRepository$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: ShareRepository.kt */
public final class ShareRepositoryInitAction extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 coroutineScope;
    public final AppsRepository installedApps;
    public final InvitationViewModel shareRepository;

    public ShareRepositoryInitAction(InvitationViewModel invitationViewModel, AppsRepository appsRepository, d2.s.g completion) {
        super(2, completion);
        this.shareRepository = invitationViewModel;
        this.installedApps = appsRepository;
    }

    @Override
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // Each call builds a fresh action bound to the given scope, so one object is never run
        // twice.
        ShareRepositoryInitAction shareRepositoryInitAction = new ShareRepositoryInitAction(this.shareRepository, this.installedApps, completion);
        shareRepositoryInitAction.coroutineScope = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) shareRepositoryInitAction;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ShareRepositoryInitAction) c(obj, (d2.s.g) obj2)).k(d2.o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Installed-app changes are rebuilt into the share list. Both observers are given this
        // action so they can reach shareRepository.
        this.shareRepository.appsLiveData.l(this.installedApps.installedAppsLiveData, new AppListObserver<>(this));
        // Every VPN state change triggers a fetch through VpnStateObserver.
        this.shareRepository.uriLiveData.l(this.shareRepository.networkMonitor.vpnStateLiveData, new VpnStateObserver<>(this));
        return d2.o.a;
    }
}
