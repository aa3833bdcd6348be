/*
 * Reacts to every change in the suggestion field. It updates the remaining-character counter,
 * flags whitespace-only input, recomputes the view model's enabled flag and stores the trimmed
 * text as the suggestion. All of this happens in onTextChanged, and the other two callbacks are
 * empty. The animator is the focus pulse from FeedbackFragment, and optionViews is the same label
 * list the option listeners use.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.slider.FeedbackViewModel;

import com.miderex.vpnmaster.slider.model.FeedbackData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class SuggestionWatcher implements TextWatcher {
    public final FeedbackFragment fragment;
    public final ValueAnimator animator;
    public final ArrayList optionViews;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextView leftCount = (TextView)fragment._$_findCachedViewById(R.id.tv_feedback_suggestion_left_count);
        Intrinsics.checkNotNullExpressionValue(leftCount, "tv_feedback_suggestion_left_count");
        boolean enabled = false;
        // The counter shows 200 minus the current length, so 37 characters show "163" and a null
        // text shows "200".
        leftCount.setText(String.valueOf(200 - (s != null ? s.length() : 0)));
        // Each edit cancels the pulse and resets the outline to transparent, so a running flash
        // stops as soon as typing resumes.
        this.animator.cancel();
        View outline = this.fragment._$_findCachedViewById(R.id.view_suggestion_outline);
        Intrinsics.checkNotNullExpressionValue(outline, "view_suggestion_outline");
        outline.setAlpha(0.0F);
        String suggestion = null;
        // The condition reduces to a non-null, non-empty text, the only case where trimming can
        // leave nothing.
        if ((s == null || s.length() != 0) && s != null) {
            CharSequence trimmed = kotlin.text.StringsKt.trim(s);
            // Input made only of whitespace: show the warning and flash the outline
            if (trimmed != null && trimmed.length() == 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF0000"));
                Context context = this.fragment.getContext();
                // The warning text replaces the counter until the next edit writes the count
                // again.
                builder.append(context != null ? context.getString(R.string.feedback_suggestion_blank) : null, span, 18);
                TextView warning = (TextView)fragment._$_findCachedViewById(R.id.tv_feedback_suggestion_left_count);
                Intrinsics.checkNotNullExpressionValue(warning, "tv_feedback_suggestion_left_count");
                warning.setText(builder);
                animator.start();
            }
        }

        checkEnabled: {
            // An empty field may enable submit only while some option other than tv_feedback_other
            // is selected, and in that case the rest of the check is skipped.
            if (s != null && s.length() == 0) {
                ArrayList otherOptions = new ArrayList();
                for (Object option : optionViews) {
                    if (!Intrinsics.areEqual((TextView)option, (TextView)fragment._$_findCachedViewById(R.id.tv_feedback_other))) {
                        otherOptions.add(option);
                    }
                }

                boolean anySelected = false;
                if (!otherOptions.isEmpty()) {
                    Iterator iterator = otherOptions.iterator();
                    while (iterator.hasNext()) {
                        TextView optionView = (TextView)iterator.next();
                        Intrinsics.checkNotNullExpressionValue(optionView, "it");
                        if (optionView.isSelected()) {
                            anySelected = true;
                            break;
                        }
                    }
                }

                // An empty suggestion is accepted while another option is selected
                if (anySelected) {
                    fragment.getViewModel().setEnabled(true);
                    break checkEnabled;
                }
            }

            FeedbackViewModel viewModel = fragment.getViewModel();
            CharSequence trimmed;
            // Otherwise enabled is true for null or non-blank text and false for empty or
            // whitespace-only text. For example, "hi" sets it to true, and "   " sets it to false,
            // as does "" with the first option selected.
            if (s == null || (trimmed = kotlin.text.StringsKt.trim(s)) == null || trimmed.length() != 0) {
                enabled = true;
            }

            viewModel.setEnabled(enabled);
        }

        FeedbackData feedbackData = fragment.getViewModel().feedbackData;
        if (s != null) {
            String text = s.toString();
            if (text != null) {
                // The stored suggestion is the trimmed text: "" for an empty field, and null only
                // when no text is given.
                suggestion = kotlin.text.StringsKt.trim(text).toString();
            }
        }

        feedbackData.setSuggestion(suggestion);
    }

    public SuggestionWatcher(FeedbackFragment fragment, ValueAnimator animator, ArrayList optionViews) {
        this.fragment = fragment;
        this.animator = animator;
        this.optionViews = optionViews;
    }
}
