/*
 * Hides a SideBar's text dialog once an animation ends by making it INVISIBLE, so it keeps its
 * layout space. Start, cancel and repeat only check their argument, and because Android also
 * reports an end after a cancel, a cancelled animation still hides the dialog.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.miderex.vpnmaster.widget.SideBar;

import kotlin.jvm.internal.Intrinsics;

public final class SideBarHideListener implements Animator.AnimatorListener {
    public final SideBar sideBar;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        TextView textDialog = sideBar.textDialog;
        // A null textDialog throws a NullPointerException here before any visibility change.
        Intrinsics.checkNotNull(textDialog);
        textDialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public SideBarHideListener(SideBar sideBar) {
        this.sideBar = sideBar;
    }
}
