package app.home.coroutine;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import e2.a.t1;

import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.deeplink.BoostSwitchContinuation;

/**
 * Handles rewarded-ad events for HomeFragment. The server switch depends on the reward flag that
 * onUserEarnedReward sets.
 */
public final class RewardCallback implements RewardedAdShowListener {

    public final HomeFragment fragment;
    public final d2.v.b.m rewarded;
    public final CityAndServersVo2 city;

    public RewardCallback(HomeFragment homeFragment, d2.v.b.m rewarded, CityAndServersVo2 city) {
        this.fragment = homeFragment;
        this.rewarded = rewarded;
        this.city = city;
    }

    @Override
    public void onAdOpened() {
        // The switch runs only if onUserEarnedReward already set the flag before this callback.
        // Otherwise only the showing flag below is reset.
        if (this.rewarded.a) {
            HomeFragment.pendingAction = 7;
            y1.n.b.g0 activity = fragment.getActivity();
            HomeActivity homeActivity = (HomeActivity)(!(activity instanceof HomeActivity) ? null : activity);
            if (homeActivity != null) {
                CityAndServersVo2 city = this.city;
                d2.v.b.j.e(city, "city");
                homeActivity.changeServer();
                t1 job = homeActivity.rewardJob;
                // Any earlier reward job is cancelled first, so only one switch job runs at a
                // time.
                if (job != null) {
                    CoroutineUtils.cancel(job, null, 1, null);
                }
                e2.a.k0 scope = y1.i.b.k.F(homeActivity.getViewModel());
                e2.a.g0 dispatcher = e2.a.v0.a;
                homeActivity.rewardJob = CoroutineUtils
                        .launch(scope, ((e2.a.d3.c) e2.a.g3.s.b).b, null, new BoostSwitchContinuation(homeActivity, city, null), 2, null);

                homeActivity.rewardPending = true;
            }
        }

        // This reset runs on every call, whether or not the reward was earned or the activity is a
        // HomeActivity.
        this.fragment.rewardAdShowing.set(false);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        d2.v.b.j.e(rewardItem, "var1");
        this.rewarded.a = true;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int code) {
    }

}
