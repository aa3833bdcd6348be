package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Common contract for ads held in the repository's queues and shown through show.
 */
public interface AdItem {
    int NONE_ID = 0;

    void addListener(AdListener2 adListener2);

    void destroy();

    Object getAdObject();

    String getCountryCode();

    int getMaxRetry();

    int getProvider();

    int getRetryCount();

    int getScene();

    boolean isLoaded();

    boolean isLoading();

    boolean isNativeAd();

    boolean isPremium();

    boolean isShown();

    void removeListener(AdListener2 adListener2);

    void reset();

    /**
     * RewardedAdWrapper throws when activity or rewardedAdShowListener is null.
     */
    void show(ViewGroup viewGroup, int i, Activity activity, RewardedAdShowListener rewardedAdShowListener, boolean z, boolean z2);

    /**
     * The ad network: 0 for Google Mobile Ads; the house ads return 1.
     */
    default int getAdsProvider() {
        return 0;
    }

    /**
     * An ad is consumed once it has been shown.
     */
    default boolean isConsumed() {
        return isShown();
    }

    /**
     * The network's own ad object (UnifiedNativeAd, AdView, ...), as the launcher sheet reads it.
     */
    default Object getAd() {
        return getAdObject();
    }

    /**
     * 0 while the ad still holds its network ad object, 1 while it is loading, 2 once it is gone
     * (failed or destroyed).
     */
    default int getStatus() {
        if (getAdObject() != null) {
            return 0;
        }
        return isLoading() ? 1 : 2;
    }
}
