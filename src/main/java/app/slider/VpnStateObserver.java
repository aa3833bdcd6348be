/*
 * Reacts to each VPN state change by launching ShareLinkFetcher on the IO dispatcher in
 * GlobalScope. The fetcher gets this observer and the new Boolean value, which may be null.
 */
package app.slider;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import app.ads.CoroutineUtils;

public final class VpnStateObserver<T> implements androidx.lifecycle.Observer<Boolean> {
    public final ShareRepositoryInitAction $viewModel;

    public final ShareRepositoryInitAction getViewModel() {
        return this.$viewModel;
    }

    public VpnStateObserver(ShareRepositoryInitAction shareRepositoryInitAction) {
        this.$viewModel = shareRepositoryInitAction;
    }

    @Override
    public final void onChanged(Boolean bool) {
        // Nothing here cancels an earlier launch, so fetches started by quick successive changes
        // can run at the same time.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ShareLinkFetcher(this, bool, (kotlin.coroutines.Continuation) null), 2, (Object) null);
    }
}
