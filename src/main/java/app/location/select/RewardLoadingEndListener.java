/*
 * Ends the loading phase when the iv_loading rotation finishes or is cancelled: it sets the
 * fragment state to 3, plays the backward card animator that re-enables cv_rewarded, and swaps the
 * content and button texts through the fragment's fade. It then shows tv_rewarded in place of
 * tv_rewarded_title and, if no full-screen ad is loaded, launches a logging coroutine. Every view
 * lookup is asserted non-null, so the fragment's view must exist when this runs.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;
import app.ads.AdsRepository;
import app.analysis.AnalysisRepository;
import app.analysis.PremiumServerFailLogger;
import app.datasource.ServerPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class RewardLoadingEndListener implements Animator.AnimatorListener {
    /**
     * Fragment whose state, mode, animators and views this listener reads and writes.
     */
    public final RewardedDialogFragment this$0;

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        RewardedDialogFragment fragment = this$0;
        // Set before either fade starts, so when each fade repeats its repeat listener sees a
        // state other than 2 and cancels the rotation instead of restarting it.
        fragment.state = 3;
        ObjectAnimator backwardAnimator = fragment.colorBackwardAnimator;
        if (backwardAnimator != null) {
            backwardAnimator.start();
        }

        RewardedDialogFragment contentFragment = this$0;
        TextView contentView = (TextView) contentFragment.findViewCached(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "tv_content");
        String content1 = this$0.getResources().getString(R.string.rewarded_content1);
        Intrinsics.checkNotNullExpressionValue(content1, "resources.getString(R.string.rewarded_content1)");
        String content2 = this$0.getResources().getString(R.string.rewarded_content2);
        Intrinsics.checkNotNullExpressionValue(content2, "resources.getString(R.string.rewarded_content2)");
        // Passes no image or icons, so only tv_content changes, from content1 to content2 at the
        // fade's 500 ms midpoint.
        RewardedDialogFragment.updateContent$default(contentFragment, contentView, content1, content2, null, null, null, 56);
        TextView rewardedView = (TextView) this$0.findViewCached(R.id.tv_rewarded);
        Intrinsics.checkNotNullExpressionValue(rewardedView, "tv_rewarded");
        // 0 is View.VISIBLE and 8 is View.GONE; each check avoids setting a visibility that is
        // already in place.
        if (rewardedView.getVisibility() != 0) {
            TextView shownView = (TextView) this$0.findViewCached(R.id.tv_rewarded);
            Intrinsics.checkNotNullExpressionValue(shownView, "tv_rewarded");
            shownView.setVisibility(0);
        }

        TextView titleView = (TextView) this$0.findViewCached(R.id.tv_rewarded_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_rewarded_title");
        if (titleView.getVisibility() == 0) {
            TextView hiddenView = (TextView) this$0.findViewCached(R.id.tv_rewarded_title);
            Intrinsics.checkNotNullExpressionValue(hiddenView, "tv_rewarded_title");
            hiddenView.setVisibility(8);
        }

        RewardedDialogFragment buttonFragment = this$0;
        TextView buttonView = (TextView) buttonFragment.findViewCached(R.id.tv_rewarded);
        Intrinsics.checkNotNullExpressionValue(buttonView, "tv_rewarded");
        String loadingText = this$0.getResources().getString(R.string.rewarded_loading);
        Intrinsics.checkNotNullExpressionValue(loadingText, "resources.getString(R.string.rewarded_loading)");
        String retryText = this$0.getResources().getString(R.string.rewarded_retry);
        Intrinsics.checkNotNullExpressionValue(retryText, "resources.getString(R.string.rewarded_retry)");
        ImageView iconView = (ImageView) this$0.findViewCached(R.id.iv_loading);
        Context context = this$0.getContext();
        Drawable loadingIcon = context != null ? context.getDrawable(R.drawable.ic_rewarded_loading) : null;
        Context retryContext = this$0.getContext();
        // Each drawable resolves only while the fragment has a context; without one the icon is
        // set to null at start and repeat.
        buttonFragment.animateText(buttonView, loadingText, retryText, iconView, loadingIcon, retryContext != null ? retryContext.getDrawable(R.drawable.ic_rewarded_retry) : null);
        // The coroutine runs in GlobalScope on the dispatcher from ServerPrefs, so it is not tied
        // to the fragment's lifecycle and may finish after the dialog is gone; mode is read before
        // launching.
        if (!AdsRepository.Companion.getInstance().hasLoadedFullScreen()) {
            AnalysisRepository.getInstance();
            int mode = this$0.mode;
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, ServerPrefs.instance.getDispatcher(), null, new PremiumServerFailLogger(mode, null), 2, null);
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public RewardLoadingEndListener(RewardedDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
