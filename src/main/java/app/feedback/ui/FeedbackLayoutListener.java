/*
 * Layout-change listener that FeedbackFragment registers on its form container; it reaches views
 * only through the fragment's cached lookup.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackLayoutListener implements View.OnLayoutChangeListener {
    public final FeedbackFragment fragment;

    public FeedbackLayoutListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    // Hides the submit button when the layout shrinks by more than 200px and shows it again when it grows back
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        String tag = this.fragment.tag;
        // oldBottom is 0 on the first layout, so that pass is ignored, as is any pass in which the
        // bottom edge did not move.
        if (oldBottom != 0 && bottom != oldBottom)
            if ((bottom + 200) < oldBottom) {
                // Example: oldBottom 1800 and bottom 1000 give 1200 < 1800, so the button is
                // hidden. A move of 150 px in either direction matches neither branch.
                TextView submit = (TextView)this.fragment._$_findCachedViewById(R.id.tv_submit);
                Intrinsics.checkNotNullExpressionValue(submit, "tv_submit");
                submit.setVisibility(View.GONE);
                ((ScrollView)this.fragment._$_findCachedViewById(R.id.sv_feedback)).requestLayout();
                ((TextView)this.fragment._$_findCachedViewById(R.id.tv_submit)).requestLayout();
                // After hiding, the scroll view is moved smoothly to an offset equal to its own
                // height, which ScrollView limits to the end of its content.
                ScrollView scrollView = (ScrollView)this.fragment._$_findCachedViewById(R.id.sv_feedback);
                ScrollView feedbackScroll = (ScrollView)this.fragment._$_findCachedViewById(R.id.sv_feedback);
                Intrinsics.checkNotNullExpressionValue(feedbackScroll, "sv_feedback");
                scrollView.smoothScrollTo(0, feedbackScroll.getHeight());
            } else if ((oldBottom + 200) < bottom) {
                // Growth of more than 200 px, such as 1000 back to 1800, shows the button again
                // without scrolling.
                TextView submit = (TextView)this.fragment._$_findCachedViewById(R.id.tv_submit);
                Intrinsics.checkNotNullExpressionValue(submit, "tv_submit");
                submit.setVisibility(View.VISIBLE);
                ((ScrollView)this.fragment._$_findCachedViewById(R.id.sv_feedback)).requestLayout();
                ((TextView)this.fragment._$_findCachedViewById(R.id.tv_submit)).requestLayout();
            }

    }
}
