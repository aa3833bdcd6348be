/*
 * Handles each rewarded result posted to the observed LiveData. On success it shows a RewardDialog
 * with the reward and starts Subscribe2ModelContinuation on GlobalScope, using the ServerPrefs
 * scope as context. A failed result is ignored.
 */
package app.deeplink;

import com.miderex.vpnmaster.activities.model.RewardedResult;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;

import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.home.coroutine.RewardDialog;

public final class RewardObserver<T> implements Observer {
    public final HomeActivity activity;

    public RewardObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onChanged(Object o) {
        // A null or non-RewardedResult value throws here, since the cast and isSuccess are
        // unchecked.
        RewardedResult rewardedResult2 = (RewardedResult) o;
        this.activity.getTAG();
        if (rewardedResult2.isSuccess()) {
            RewardDialog rewardDialog = RewardDialog.instance;
            RewardDialog.newInstance(rewardedResult2.getRewarded()).show(this.activity.getSupportFragmentManager(), RewardDialog.TAG);
            CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.instance.getScope(), null, new Subscribe2ModelContinuation(this, null), 2, null);
        }
    }
}
