/*
 * Copies each Boolean value from the view model's submitEnabled onto the submit button's enabled
 * state; a null value fails the not-null check and the button is not changed.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SubmitEnabledObserver<T> implements Observer {
    public final FeedbackFragment fragment;

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean)t;
        TextView submit = (TextView)fragment._$_findCachedViewById(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(submit, "tv_submit");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        submit.setEnabled(it);
    }

    public SubmitEnabledObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
}
