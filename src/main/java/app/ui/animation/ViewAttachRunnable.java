/*
 * Pauses thirteen StartView2 animators in a fixed order, the same list StartViewResumeTask later
 * resumes, so each can continue from where it stopped. Eight come from fields that must already be
 * assigned, and five come from StartView2 accessor methods. Pausing affects only animators that
 * have started and are not already paused, so idle ones are left alone.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAttachRunnable implements Runnable {
    public final StartView2 startView;

    @Override
    public final void run() {
        ValueAnimator gradientAnim = this.startView.gradientAnim;
        // If a field is still null the task throws here, and every animator after it in this list
        // keeps running unpaused.
        if (gradientAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gradientAnim");
            throw null;
        }
        gradientAnim.pause();
        ValueAnimator halo1Anim = this.startView.halo1Anim;
        if (halo1Anim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("halo1Anim");
            throw null;
        }
        halo1Anim.pause();
        ValueAnimator halo2Anim = this.startView.halo2Anim;
        if (halo2Anim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("halo2Anim");
            throw null;
        }
        halo2Anim.pause();
        // This animator is reached through a static accessor of StartView2 rather than a field,
        // and it is paused without a null check.
        StartView2.getStartingHaloAnim2(this.startView).pause();
        ValueAnimator start2PressedAnim = this.startView.start2PressedAnim;
        if (start2PressedAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("start2PressedAnim");
            throw null;
        }
        start2PressedAnim.pause();
        ValueAnimator pressed2StartAnim = this.startView.pressed2StartAnim;
        if (pressed2StartAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StartAnim");
            throw null;
        }
        pressed2StartAnim.pause();
        ValueAnimator pressed2StartAnim2 = this.startView.pressed2StartAnim2;
        if (pressed2StartAnim2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StartAnim2");
            throw null;
        }
        pressed2StartAnim2.pause();
        StartView2.getPressed2ConnectingAnim(this.startView).pause();
        StartView2.getPressed2ConnectingAnim2(this.startView).pause();
        StartView2.getConnecting2StopAnim(this.startView).pause();
        StartView2.getStoppingHaloAnim2(this.startView).pause();
        ValueAnimator stop2PressedAnim = this.startView.stop2PressedAnim;
        if (stop2PressedAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stop2PressedAnim");
            throw null;
        }
        stop2PressedAnim.pause();
        ValueAnimator pressed2StopAnim = this.startView.pressed2StopAnim;
        if (pressed2StopAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StopAnim");
            throw null;
        }
        pressed2StopAnim.pause();
    }

    public ViewAttachRunnable(StartView2 startView) {
        this.startView = startView;
    }
}
