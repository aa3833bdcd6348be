/*
 * Click handler for the popup's close text. It clears the shared popupShown flag, fades the popup
 * content and slides it up by popupHeight over 600 ms, hands removal to PopupRemoveListener, and
 * logs a close_popup event.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import app.analysis.AnalysisRepository;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final PopupView popupView;
    public final int popupHeight;
    public final View contentView;

    @Override
    public final void onClick(View view) {
        if (PopupView.popupShown) {
            PopupView.popupShown = false;
        }
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-this.popupHeight)));
        animationSet.setDuration(600L);
        // setFillAfter keeps the content faded and shifted after the run, until
        // PopupRemoveListener detaches the popup.
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setAnimationListener(new PopupRemoveListener(this));
        View view2 = this.contentView;
        // With no content view nothing animates, so PopupRemoveListener never runs and the popup
        // stays attached. The close event is still logged.
        if (view2 != null) {
            view2.startAnimation(animationSet);
        }
        AnalysisRepository.getInstance().logEvent("close_popup");
    }

    public PopupCloseClickListener(PopupView popupView, int popupHeight, View contentView) {
        this.popupView = popupView;
        this.popupHeight = popupHeight;
        this.contentView = contentView;
    }
}
