/*
 * Events an AdItem reports to listeners; RewardedAdWrapper fires onAdReady just before showing.
 */
package app.ads;

public interface AdListener2 {
    void onAdLoaded(AdItem adItem);

    void onAdReady();

    void onAdShown(AdItem adItem);

    void onDismiss();

    void onLoadStateChanged(int i);
}
