/*
 * Handles a click on one feedback option label. It makes that label the only selected one, updates
 * the suggestion hint and the view model's enabled state, and records the choice in feedbackData.
 * FeedbackFragment.onViewCreated builds one instance per label, passing the label's position and
 * the shared label and hint lists.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.slider.FeedbackViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OptionClickListener implements View.OnClickListener {
    public final TextView textView;
    /**
     * Position of textView in options, and also the index into hint_resId.
     */
    public final int index;
    public final FeedbackFragment fragment;
    public final ArrayList options;
    public final ArrayList hint_resId;

    @Override
    public final void onClick(View v) {
        TextView selected = this.textView;
        Intrinsics.checkNotNullExpressionValue(selected, "textView");
        selected.setSelected(true);
        ArrayList others = new ArrayList();
        // Collects every other label, compared with Intrinsics.areEqual, so that the loop below
        // clears their selection and only this label stays selected.
        for(Object option : this.options) {
            if(!Intrinsics.areEqual((TextView)option, this.textView)) {
                others.add(option);
            }
        }

        for(Object other : others) {
            TextView otherView = (TextView)other;
            Intrinsics.checkNotNullExpressionValue(otherView, "it");
            otherView.setSelected(false);
        }

        if(Intrinsics.areEqual((TextView)fragment._$_findCachedViewById(R.id.tv_feedback_other), this.textView)) {
            // The first option needs a non-empty suggestion; its hint gets a red asterisk
            FeedbackViewModel viewModel = fragment.getViewModel();
            EditText suggestion = (EditText)fragment._$_findCachedViewById(R.id.ev_feedback_suggestion);
            Intrinsics.checkNotNullExpressionValue(suggestion, "ev_feedback_suggestion");
            Editable text = suggestion.getText();
            Intrinsics.checkNotNullExpressionValue(text, "ev_feedback_suggestion.text");
            // Input made only of whitespace counts as empty, so "  " sets enabled to false while "
            // a " sets it to true.
            viewModel.setEnabled(!TextUtils.isEmpty(kotlin.text.StringsKt.trim(text)));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF0000"));
            Object hintRes = hint_resId.get(index);
            Intrinsics.checkNotNullExpressionValue(hintRes, "hint_resId[index]");
            // The hint text comes from hint_resId at this label's index. The asterisk span uses
            // flag 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            builder.append(fragment.getString(((Number)hintRes).intValue())).append(" *", span, 18);
            EditText hintTarget = (EditText)fragment._$_findCachedViewById(R.id.ev_feedback_suggestion);
            Intrinsics.checkNotNullExpressionValue(hintTarget, "ev_feedback_suggestion");
            hintTarget.setHint(builder);
        } else {
            // Any other option may be sent without a suggestion, so enabled is set to true and the
            // plain hint is used; for example, the speed label at index 2 shows
            // feedback_hint_speed.
            fragment.getViewModel().setEnabled(true);
            EditText hintTarget = (EditText)fragment._$_findCachedViewById(R.id.ev_feedback_suggestion);
            Intrinsics.checkNotNullExpressionValue(hintTarget, "ev_feedback_suggestion");
            Object hintRes = hint_resId.get(index);
            Intrinsics.checkNotNullExpressionValue(hintRes, "hint_resId[index]");
            hintTarget.setHint(fragment.getString(((Number)hintRes).intValue()));
        }

        // Stores the label's position in options, which equals index for the lists built in
        // onViewCreated.
        fragment.getViewModel().feedbackData.setOption(options.indexOf(this.textView));
    }

    public OptionClickListener(TextView textView, int index, FeedbackFragment fragment, ArrayList options, ArrayList hint_resId) {
        this.textView = textView;
        this.index = index;
        this.fragment = fragment;
        this.options = options;
        this.hint_resId = hint_resId;
    }
}
