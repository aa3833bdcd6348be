/*
 * Reacts to the result of redeeming a code in EnterCodeFragment. A null or unsuccessful
 * RewardedResult marks the fragment's loading dialog as failed, writes the error message for the
 * errno under the code field and logs redeem_failure. A success marks the dialog as succeeded,
 * starts a reward-records refresh and RedeemSuccessJob, opens RewardDialog with the reward and
 * logs redeem_success. In both cases pageState is cleared at the end, so each pending dialog is
 * settled by one result only.
 */
package app.feedback.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.analysis.AnalysisRepository;
import app.ads.CoroutineUtils;
import app.datasource.net.ErrorMessages;
import app.home.coroutine.RewardDialog;
import app.slider.GetRecordsContinuation;
import app.slider.RewardedViewModel;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.activities.model.RewardedResult;
import com.miderex.vpnmaster.slider.ui.fragment.EnterCodeFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class RedeemResultObserver<T> implements Observer<RewardedResult> {
    public final EnterCodeFragment fragment;

    public RedeemResultObserver(EnterCodeFragment enterCodeFragment) {
        this.fragment = enterCodeFragment;
    }

    @Override
    public final void onChanged(RewardedResult rewardedResult) {
        // A null result counts as a failure. ErrorMessages then receives a null code, and no
        // analytics event is logged because there is no errno.
        if (rewardedResult == null || !rewardedResult.isSuccess()) {
            LoadingDialogFragment pageState = this.fragment.pageState;
            if (pageState != null) {
                String string = this.fragment.getString(R.string.feedback_submitted_failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.feedback_submitted_failed)");
                pageState.showFailed(string);
            }
            // The failure branch passes false to updateErrorVisibility and the success branch
            // passes true.
            this.fragment.updateErrorVisibility(false);
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_enter_code_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_enter_code_error");
            textView.setText(ErrorMessages.getErrorMessage(rewardedResult == null ? null : Integer.valueOf(rewardedResult.getErrno())));
            if (rewardedResult != null) {
                AnalysisRepository.getInstance().logSubmit("redeem_failure", rewardedResult.getErrno());
            }
        } else {
            LoadingDialogFragment pageState2 = this.fragment.pageState;
            if (pageState2 != null) {
                String string2 = this.fragment.getString(R.string.feedback_submitted_successfully);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.feedb\u2026k_submitted_successfully)");
                pageState2.showSuccess(string2, false);
            }
            RewardedViewModel viewModel = this.fragment.getViewModel();
            GlobalScope scope = GlobalScope.INSTANCE;
            // Refreshes the reward records through the fragment's view model. No dispatcher is
            // passed here, unlike the success job below, which is given Dispatchers.getIO().
            CoroutineUtils.launch(scope, null, null, new GetRecordsContinuation(viewModel, null), 3, null);
            this.fragment.updateErrorVisibility(true);
            CoroutineUtils.launch(scope, Dispatchers.getIO(), null, new RedeemSuccessJob(this, null), 2, null);
            // rewardedResult is non-null here, because the first branch takes every null result.
            RewardDialog.newInstance(rewardedResult.getRewarded()).show(this.fragment.getChildFragmentManager(), RewardDialog.TAG);
            AnalysisRepository.getInstance().logSubmit("redeem_success", 0);
        }
        // With the reference dropped, a later emission finds pageState null and leaves the old
        // dialog alone.
        this.fragment.pageState = null;
    }
}
