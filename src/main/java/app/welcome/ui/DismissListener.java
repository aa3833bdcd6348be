/*
 * When the shown ad is dismissed, the listener detaches itself from the AdItem held in the host's
 * adRef and clears that reference. It then posts a DelayedRunnable to the main thread. An ad
 * reference that is already null is tolerated.
 */
package app.welcome.ui;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;

import unnamed.DelayedRunnable;

/**
 * Detaches itself from the shown ad once it is dismissed and clears the held ad.
 */
public final class DismissListener extends AdListenerAdapter {
    @Override
    public void onDismiss() {
        AdsRepositoryCompanion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;

        AdItem adItem = (AdItem) this.host.adRef.element;
        if (adItem != null) {
            adItem.removeListener(this);
        }
        this.host.adRef.element = null;
        // Posting defers the runnable until after this dismiss callback returns, and it runs on
        // the main looper whatever thread dismissed the ad.
        new Handler(Looper.getMainLooper()).post(new DelayedRunnable(4, this));
    }

    public DismissListener(AdShowAction host) {
        this.host = host;
    }

    public final AdShowAction host;
}
