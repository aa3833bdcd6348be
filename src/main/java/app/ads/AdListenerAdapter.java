/*
 * Gives empty bodies for all five AdListener2 callbacks, so a subclass overrides only the events
 * it cares about and ignores the rest.
 */
package app.ads;

public abstract class AdListenerAdapter implements AdListener2 {
    @Override // app.ads.AdListener2
    public void onAdLoaded(AdItem adItem) {
    }

    @Override // app.ads.AdListener2
    public void onAdShown(AdItem adItem) {
    }

    @Override // app.ads.AdListener2
    public void onAdReady() {
    }

    @Override // app.ads.AdListener2
    public void onDismiss() {
    }

    @Override // app.ads.AdListener2
    public void onLoadStateChanged(int i) {
    }
}
