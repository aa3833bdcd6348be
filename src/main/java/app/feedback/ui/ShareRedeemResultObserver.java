/*
 * Handles the outcome of redeeming an invitation code in ShareFragment. On a null or failed
 * result, it marks the loading dialog held in the fragment's viewModel field as failed and builds
 * a message. It shows that message in a RewardFailureFragment tied to the code EditText and logs
 * redeem_failure with the errno. On success, it marks the dialog as succeeded, starts
 * ShareRedeemSuccessJob on Dispatchers.getIO(), opens RewardDialog with the reward and logs
 * redeem_success. The dialog reference is cleared at the end in both cases.
 */
package app.feedback.ui;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.datasource.net.ErrorMessages;
import app.home.coroutine.RewardDialog;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.activities.model.RewardedResult;
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class ShareRedeemResultObserver<T> implements Observer<RewardedResult> {
    public final ShareFragment fragment;

    public ShareRedeemResultObserver(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public final void onChanged(RewardedResult rewardedResult) {
        if (rewardedResult == null || !rewardedResult.isSuccess()) {
            // The viewModel field holds a LoadingDialogFragment. When it is null, no dialog is
            // updated and only the failure popup appears.
            LoadingDialogFragment loadingDialogFragment = this.fragment.viewModel;
            if (loadingDialogFragment != null) {
                String string = this.fragment.getString(R.string.feedback_submitted_failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.feedback_submitted_failed)");
                loadingDialogFragment.showFailed(string);
            }
            RewardFailureFragment rewardFailureFragment = new RewardFailureFragment();
            // Errno 65547 gets its own text. With ServerPrefs.lastPingCount equal to 0, the
            // message is rewarded_invalid followed by redeem_tips_free. With any other count, it
            // is rewarded_invalid_vip alone, with no suffix.
            if (rewardedResult != null && rewardedResult.getErrno() == 65547) {
                ServerPrefs serverPrefs = ServerPrefs.instance;
                String string2 = ServerPrefs.lastPingCount == 0 ? new StringBuilder().append(this.fragment.getString(R.string.rewarded_invalid)).append(this.fragment.getString(R.string.redeem_tips_free)).toString() : this.fragment.getString(R.string.rewarded_invalid_vip);
                EditText editText = (EditText) this.fragment.findCachedView(R.id.et_invitation_code);
                Intrinsics.checkNotNullExpressionValue(editText, "et_enter_code");
                rewardFailureFragment.setContent(string2, editText);
                rewardFailureFragment.show(this.fragment.getChildFragmentManager(), RewardFailureFragment.TAG);
            } else {
                ServerPrefs serverPrefs2 = ServerPrefs.instance;
                // Every other failure, including a null result, uses the ErrorMessages text for
                // the errno (null when there is no result). That text is followed by
                // redeem_tips_free when lastPingCount is 0, or by redeem_tips_vip otherwise.
                String string3 = ServerPrefs.lastPingCount == 0 ? new StringBuilder().append(ErrorMessages.getErrorMessage(rewardedResult != null ? Integer.valueOf(rewardedResult.getErrno()) : null)).append(this.fragment.getString(R.string.redeem_tips_free)).toString() : new StringBuilder().append(ErrorMessages.getErrorMessage(rewardedResult != null ? Integer.valueOf(rewardedResult.getErrno()) : null)).append(this.fragment.getString(R.string.redeem_tips_vip)).toString();
                EditText editText2 = (EditText) this.fragment.findCachedView(R.id.et_invitation_code);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_enter_code");
                rewardFailureFragment.setContent(string3, editText2);
                rewardFailureFragment.show(this.fragment.getChildFragmentManager(), RewardFailureFragment.TAG);
            }
            // Analytics is skipped for a null result, since it carries no errno.
            if (rewardedResult != null) {
                AnalysisRepository.getInstance().logSubmit("redeem_failure", rewardedResult.getErrno());
            }
        } else {
            LoadingDialogFragment loadingDialogFragment2 = this.fragment.viewModel;
            if (loadingDialogFragment2 != null) {
                String string4 = this.fragment.getString(R.string.feedback_submitted_successfully);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.feedb\u2026k_submitted_successfully)");
                loadingDialogFragment2.showSuccess(string4, false);
            }
            CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ShareRedeemSuccessJob(null), 2, null);
            // rewardedResult is non-null here, because null results take the failure branch.
            RewardDialog.newInstance(rewardedResult.getRewarded()).show(this.fragment.getChildFragmentManager(), RewardDialog.TAG);
            AnalysisRepository.getInstance().logSubmit("redeem_success", 0);
        }
        // Clearing the reference stops a later emission from acting on a dialog that has already
        // been settled.
        this.fragment.viewModel = null;
    }
}
