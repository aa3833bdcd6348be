/*
 * Handles the outcome of a rewarded ad shown from a PopupView. Earning the reward sets the host's
 * attached flag. Closing the ad acts only if that flag is set: it clears the flag, sets
 * HomeFragment's pendingAction to 6 and starts HomeActivity with a rewardedShown extra.
 */
package app.ui.animation;

import android.content.Intent;

import app.ads.RewardedAdShowListener;
import app.home.coroutine.HomeFragment;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdListener implements RewardedAdShowListener {
    public final PopupView host;

    @Override
    public void onAdClosed() {
        // Closing without an earned reward does nothing, and the flag is cleared first, so a
        // second close cannot relaunch.
        if (host.attached) {
            host.attached = false;
            HomeFragment.pendingAction = 6;
            // The flag and pendingAction are changed before the launch, so they stay changed even
            // when startActivity throws and the exception is caught here.
            try {
                Intent intent = new Intent(host.getContext(), HomeActivity.class);
                intent.setFlags(335544320);
                intent.putExtra("rewardedShown", true);
                host.getContext().startActivity(intent);

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToShow(int errorCode) {
    }

    @Override
    public void onUserEarnedReward(RewardItem var1) {
        Intrinsics.checkNotNullParameter(var1, "var1");
        // Only sets the mark; the navigation waits for onAdClosed.
        host.attached = true;
    }

    public RewardAdListener(PopupView popupView) {
        host = popupView;
    }
}
