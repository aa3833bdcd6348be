package app.slider;

import e2.a.l1;
import e2.a.v0;

import app.ads.CoroutineUtils;

public final class VpnStateObserver<T> implements y1.q.b0<Boolean> {
    public final ShareRepositoryInitAction $viewModel;

    public VpnStateObserver(ShareRepositoryInitAction shareRepositoryInitAction) {
        this.$viewModel = shareRepositoryInitAction;
    }

    @Override
    public final void a(Boolean bool) {
        // Every state change launches a new ShareLinkFetcher; earlier ones are not cancelled here.
        CoroutineUtils.launch$default(l1.a, v0.b, null, new ShareLinkFetcher(this, bool, (d2.s.g) null), 2, (Object) null);
    }
}
