/*
 * A plain holder: the HomeActivity is fixed at construction and the field is final, so it cannot
 * be pointed elsewhere.
 */
package app.deeplink;

import com.miderex.vpnmaster.home.ui.activity.HomeActivity;

/**
 * The home screen a DynamicLinkListener reports to.
 */
public final class AnimationHost {
    public final HomeActivity activity;

    public AnimationHost(HomeActivity activity) {
        this.activity = activity;
    }
}
