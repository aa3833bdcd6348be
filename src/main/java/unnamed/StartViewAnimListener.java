package unnamed;

import android.animation.ValueAnimator;

import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Ref;

/**
 * Frame-stepped updates of the connect button (24 steps a run; work only when the step changes).
 * Kind 0 turns the connecting look into the stop look: the rotating icon is gone after the first
 * part of the run and the static icon fades in between the second and third marks. Kinds 1 and 2
 * are the idle ripples of the outer and inner layer: they grow by the first value and fade from
 * the second value to nothing by the third mark.
 */
public final class StartViewAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final float first;
    public final float second;
    public final float third;
    public final Ref.IntRef frameIndex;
    public final StartView2 view;

    public StartViewAnimListener(int kind, float first, float second, float third, Ref.IntRef frameIndex, StartView2 view) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.frameIndex = frameIndex;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        int index = ((int) (fraction * 24)) % 24;
        if (this.frameIndex.element == index) {
            return;
        }
        this.frameIndex.element = index;
        switch (this.kind) {
            case 0:
                this.view.rotatingIconAlpha = Math.max(0f, 1f - fraction / this.first);
                this.view.staticIconAlpha = Math.min(1f, Math.max(0f, (fraction - this.second) / (this.third - this.second)));
                break;
            case 1:
            case 2: {
                float scale = 1f + this.first * fraction;
                float alpha = fraction < this.third ? this.second * (1f - fraction / this.third) : 0f;
                if (this.kind == 1) {
                    this.view.getOuterMatrix().setScale(scale, scale);
                    this.view.setOuterAlpha(alpha);
                } else {
                    this.view.getInnerMatrix().setScale(scale, scale);
                    this.view.setInnerAlpha(alpha);
                }
                break;
            }
            default:
                throw null;
        }
        this.view.postInvalidate();
    }
}
