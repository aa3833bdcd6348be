/*
 * Handles a rewarded ad shown from HomeFragment. onUserEarnedReward sets a flag shared with the
 * caller, and onAdOpened acts on that flag by switching server through HomeActivity and launching
 * a boost coroutine. The flag is read only in onAdOpened, so the switch happens only if the reward
 * was marked before that callback. onAdOpened clears the fragment's rewardAdShowing flag whether
 * or not a reward was earned, and the close and failure callbacks do nothing.
 */
package app.home.coroutine;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.deeplink.BoostSwitchContinuation;
import androidx.lifecycle.ViewModelKt;

public final class RewardCallback implements RewardedAdShowListener {

    public final HomeFragment fragment;
    /**
     * A holder shared with the creator of this callback; it is written by onUserEarnedReward and
     * read by onAdOpened.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef rewarded;
    public final CityAndServersVo2 city;

    public RewardCallback(HomeFragment homeFragment, kotlin.jvm.internal.Ref.BooleanRef rewarded, CityAndServersVo2 city) {
        this.fragment = homeFragment;
        this.rewarded = rewarded;
        this.city = city;
    }

    @Override
    public void onAdOpened() {
        if (this.rewarded.element) {
            // Records pending action 7 in a static field of HomeFragment before switching.
            HomeFragment.pendingAction = 7;
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // A host that is not a HomeActivity skips the switch, but rewardAdShowing is still
            // reset below.
            HomeActivity homeActivity = (HomeActivity)(!(activity instanceof HomeActivity) ? null : activity);
            if (homeActivity != null) {
                CityAndServersVo2 city = this.city;
                // Throws if no city was supplied.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(city, "city");
                homeActivity.changeServer();
                Job job = homeActivity.rewardJob;
                if (job != null) {
                    // Any previous boost job is cancelled first, so at most one job launched this
                    // way runs at a time.
                    CoroutineUtils.cancel(job, null, 1, null);
                }
                kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(homeActivity.getViewModel());
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The new job runs in the view model's scope on the immediate main dispatcher, so
                // it is cancelled when that view model is cleared.
                homeActivity.rewardJob = CoroutineUtils
                        .launch(scope, Dispatchers.getMain().getImmediate(), null, new BoostSwitchContinuation(homeActivity, city, null), 2, null);

                homeActivity.rewardPending = true;
            }
        }

        // This is reset on every call, rewarded or not.
        this.fragment.rewardAdShowing.set(false);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardItem, "var1");
        // This only marks the reward; acting on it waits for onAdOpened.
        this.rewarded.element = true;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int code) {
    }

}
