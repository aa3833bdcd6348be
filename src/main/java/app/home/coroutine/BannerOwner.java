/*
 * Wraps the fragment for HomeBannerUpdateJob; refreshAds(true) makes one for each refresh.
 */
package app.home.coroutine;

/**
 * The home screen whose native ad slot HomeBannerUpdateJob refreshes.
 */
public final class BannerOwner {
    public final HomeFragment homeFragment;

    public BannerOwner(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
