package app.slider;

import app.ads.CoroutineUtils;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.slider.ShareRepository$preload$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: ShareRepository.kt */
public final class PreloadShareRepositoryAction extends d2.s.r.a.h implements d2.v.a.p {
    public final InvitationViewModel $shareRepository;
    public e2.a.k0 coroutineScope;

    public PreloadShareRepositoryAction(InvitationViewModel invitationViewModel, d2.s.g completion) {
        super(2, completion);
        this.$shareRepository = invitationViewModel;
    }

    @Override
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // Each call builds a fresh action bound to the given scope, so one object is never run
        // twice.
        PreloadShareRepositoryAction preloadShareRepositoryAction = new PreloadShareRepositoryAction(this.$shareRepository, completion);
        preloadShareRepositoryAction.coroutineScope = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) preloadShareRepositoryAction;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PreloadShareRepositoryAction) c(obj, (d2.s.g) obj2)).k(d2.o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Registers the no-op observer so uriLiveData stays active even when no screen is
        // observing it.
        this.$shareRepository.uriLiveData.f(UriObserver.INSTANCE);
        return d2.o.a;
    }
}
