/*
 * Reacts to an ad being dismissed. It detaches itself from the ad in the shared reference and
 * clears that reference. It sets the activity's back-home interstitial flag back to true. When the
 * app has started and the foreground state is not 4, it also shows the float view and sets the
 * state to 2.
 */
package app.ads2;

import com.miderex.vpnmaster.AppApplication;

import kotlin.jvm.internal.Ref;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;

public final class AdDismissListener extends AdListenerAdapter {
    public final OnCreateAdCoroutine host;
    public final Ref.ObjectRef<AdItem> requestHolder;

    public AdDismissListener(OnCreateAdCoroutine host, Ref.ObjectRef<AdItem> requestHolder) {
        this.host = host;
        this.requestHolder = requestHolder;
    }

    @Override
    public void onDismiss() {
        AdItem adItem = requestHolder.element;
        if (adItem != null) adItem.removeListener(this);
        requestHolder.element = null;
        BaseActivity.getCanShowBackHomeInterstitial(host.owner.activity).set(true);
        if (AppApplication.foregroundState.get() != 4 && AppApplication.hasStarted.get()) {
            host.owner.activity.showFloatView();
            AppApplication.foregroundState.set(2);
        }
    }
}
