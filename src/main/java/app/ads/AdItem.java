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
}
