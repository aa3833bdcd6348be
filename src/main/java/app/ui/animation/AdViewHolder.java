/*
 * Plays a rocket launch on a RatingRocketView. It shows the center, top, left and right masks and
 * the flame, then animates each mask's maskTranslationY upward through keyframes. The center mask
 * covers the full distance over a duration derived from the view height. The other three masks
 * cover half that distance in half the time, with staggered delays. It reads getHeight, so it must
 * run after layout.
 */
package app.ui.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.ads.CoroutineUtils;
import app.pool.AppUtils;
import com.miderex.vpnmaster.widget.MaskImageView;
import com.miderex.vpnmaster.widget.RatingRocketView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import unnamed.MultiAnimatorUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdViewHolder implements Runnable {
    public final RatingRocketView rocket;
    /**
     * Pixels per millisecond: dividing the travel distance by this gives the animation duration.
     */
    public final float durationScale;

    @Override
    public final void run() {
        FrameLayout centerMask = this.rocket.centerMask;
        int i5 = 0;
        centerMask.setVisibility(0);
        this.rocket.topMask.setVisibility(0);
        this.rocket.leftMask.setVisibility(0);
        this.rocket.rightMask.setVisibility(0);
        this.rocket.flame.setVisibility(0);
        final Iterable iterable = CollectionsKt.toList(RangesKt.until(0, 13));
        final ArrayList<Float> arrayList = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(iterable, 10));
        // 13 evenly spaced keyframes from 0 up to the rocket height plus 64dp
        for (Number number : (Iterable<Number>) iterable) {
            int step = number.intValue();
            float top = -this.rocket.getHeight();
            AppUtils utils = AppUtils.INSTANCE;
            Context context = this.rocket.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // With a height of 1000 px and 64dp at 128 px, step 6 gives -1128 * 6 / 12 = -564 and
            // step 12 gives -1128. Negative values move the mask up.
            arrayList.add(Float.valueOf((top - utils.dpToPx(context, 64.0f)) * step / 12.0f));
        }
        float[] arr = CollectionsKt.toFloatArray(arrayList);
        float height = this.rocket.getHeight();
        AppUtils utils = AppUtils.INSTANCE;
        Context context = this.rocket.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The same 1128 px with durationScale 2 gives 564 ms. The float-to-long cast drops any
        // fraction.
        long l2 = (long) ((utils.dpToPx(context, 64.0f) + height) / this.durationScale);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.rocket.centerMask, "maskTranslationY", Arrays.copyOf(arr, arr.length));
        Intrinsics.checkNotNullExpressionValue(animator, "it");
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(l2).start();
        final ArrayList<Float> arrayList2 = new ArrayList<>(arr.length);
        // Each keyframe is halved, e.g. -564 instead of -1128, so the side masks rise half as far
        // as the center mask.
        for (float value : arr) {
            arrayList2.add(Float.valueOf(value / 2.0f));
        }
        float[] arr2 = CollectionsKt.toFloatArray(arrayList2);
        MaskImageView[] maskImageViewArr = new MaskImageView[3];
        RatingRocketView rocket = this.rocket;
        maskImageViewArr[0] = rocket.topMask;
        maskImageViewArr[1] = rocket.leftMask;
        maskImageViewArr[2] = rocket.rightMask;
        for (Object next : CollectionsKt.arrayListOf(maskImageViewArr)) {
            int i = i5 + 1;
            if (i5 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ObjectAnimator maskAnimator = ObjectAnimator.ofFloat((MaskImageView) next, "maskTranslationY",
                    Arrays.copyOf(arr2, arr2.length)).setDuration(l2 / 2);
            Intrinsics.checkNotNullExpressionValue(maskAnimator, "it");
            // i starts at 1, so the top, left and right masks start 207, 247 and 287 ms after run,
            // in that order.
            maskAnimator.setStartDelay(i * 40L + 167L);
            maskAnimator.start();
            i5 = i;
        }
        // Eight values make seven equal segments: the value holds at 1 for the first three, then
        // falls to 0 over the rest of l2 / 2.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.6f, 0.4f, 0.0f})
                .setDuration(l2 / 2);
        valueAnimator.addUpdateListener(new MultiAnimatorUpdateListener(11, this));
        valueAnimator.start();
        // The flame widens to 1.5 times its width over a fixed 416 ms that ignores durationScale.
        // The 1 to 0 animator below runs alongside it.
        ObjectAnimator.ofFloat(this.rocket.flame, "scaleX", new float[]{1.0f, 1.5f}).setDuration(416L).start();
        final ValueAnimator valueAnimator2 = ObjectAnimator.ofFloat(new float[]{1.0f, 0.8f, 0.6f, 0.4f, 0.0f}).setDuration(416L);
        valueAnimator2.addUpdateListener(new MultiAnimatorUpdateListener(12, this));
        valueAnimator2.start();
    }

    public AdViewHolder(RatingRocketView ratingRocketView, float f2) {
        this.rocket = ratingRocketView;
        this.durationScale = f2;
    }
}
