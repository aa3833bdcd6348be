/*
 * Resumes thirteen StartView2 animators in a fixed order, the same list and order that
 * ViewAttachRunnable pauses. Eight come from fields that are checked for null first. The other
 * five come from StartView2 accessor methods. Resuming an animator that is not paused has no
 * effect, so running this when nothing is paused changes nothing.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewResumeTask implements Runnable {
    public final StartView2 startView;

    @Override
    public final void run() {
        ValueAnimator gradientAnim = this.startView.gradientAnim;
        // A null field means it was never assigned. The throw stops the task at that point,
        // leaving every later animator in the list paused, so all eight fields must be set before
        // this runs.
        if (gradientAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gradientAnim");
            throw null;
        }
        gradientAnim.resume();
        ValueAnimator halo1Anim = this.startView.halo1Anim;
        if (halo1Anim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("halo1Anim");
            throw null;
        }
        halo1Anim.resume();
        ValueAnimator halo2Anim = this.startView.halo2Anim;
        if (halo2Anim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("halo2Anim");
            throw null;
        }
        halo2Anim.resume();
        // Animators reached through accessors get no null check here. Whatever the accessor
        // returns is resumed directly.
        StartView2.getStartingHaloAnim2(this.startView).resume();
        ValueAnimator start2PressedAnim = this.startView.start2PressedAnim;
        if (start2PressedAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("start2PressedAnim");
            throw null;
        }
        start2PressedAnim.resume();
        ValueAnimator pressed2StartAnim = this.startView.pressed2StartAnim;
        if (pressed2StartAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StartAnim");
            throw null;
        }
        pressed2StartAnim.resume();
        ValueAnimator pressed2StartAnim2 = this.startView.pressed2StartAnim2;
        if (pressed2StartAnim2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StartAnim2");
            throw null;
        }
        pressed2StartAnim2.resume();
        StartView2.getPressed2ConnectingAnim(this.startView).resume();
        StartView2.getPressed2ConnectingAnim2(this.startView).resume();
        StartView2.getConnecting2StopAnim(this.startView).resume();
        StartView2.getStoppingHaloAnim2(this.startView).resume();
        ValueAnimator stop2PressedAnim = this.startView.stop2PressedAnim;
        if (stop2PressedAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stop2PressedAnim");
            throw null;
        }
        stop2PressedAnim.resume();
        ValueAnimator pressed2StopAnim = this.startView.pressed2StopAnim;
        if (pressed2StopAnim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pressed2StopAnim");
            throw null;
        }
        pressed2StopAnim.resume();
    }

    public StartViewResumeTask(StartView2 startView) {
        this.startView = startView;
    }
}
