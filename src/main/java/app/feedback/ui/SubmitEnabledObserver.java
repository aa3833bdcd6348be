package app.feedback.ui;

import android.widget.TextView;

import d2.v.b.Intrinsics;

import y1.q.b0;

public final class SubmitEnabledObserver<T> implements b0 {
    public final FeedbackFragment fragment;

    @Override
    public void a(Object t) {
        Boolean it = (Boolean)t;
        TextView submit = (TextView)fragment._$_findCachedViewById(2131297020);
        Intrinsics.d(submit, "tv_submit");
        Intrinsics.d(it, "it");
        // Unboxing requires a non-null value, so the view model must never post null.
        submit.setEnabled(it);
    }

    public SubmitEnabledObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
}
