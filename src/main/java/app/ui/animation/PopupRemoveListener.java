/*
 * Animation listener for the end of the close animation. If the popup still has a parent, it
 * removes the popup from that parent and sets AppApplication.foregroundState to 4. It reaches the
 * popup through the PopupCloseClickListener that created it.
 */
package app.ui.animation;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.miderex.vpnmaster.AppApplication;

import kotlin.jvm.internal.Intrinsics;

public final class PopupRemoveListener implements Animation.AnimationListener {
    public final PopupCloseClickListener closeListener;

    public PopupRemoveListener(PopupCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (this.closeListener.popupView.getParent() != null) {
            ViewParent parent = this.closeListener.popupView.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(this.closeListener.popupView);
            }
            // This runs whenever the popup had a parent, even one that is not a ViewGroup and so
            // was not removed.
            AppApplication.foregroundState.set(4);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
