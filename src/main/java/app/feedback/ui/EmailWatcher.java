/*
 * Checks the feedback email field after every edit and keeps the view model in step with it. Each
 * change first cancels the given animator and makes the feedbackListLayout view fully transparent,
 * then checks the text. A non-empty string that fails Patterns.EMAIL_ADDRESS shows the error label
 * and sets consent to false. An empty or matching string hides the label, sets consent to true and
 * stores the trimmed text as the email.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miderex.vpnmaster.slider.model.FeedbackData;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class EmailWatcher implements TextWatcher {
    public final FeedbackFragment fragment;
    public final ValueAnimator animator;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.animator.cancel();
        View outline = fragment._$_findCachedViewById(R.id.feedbackListLayout);
        if(outline != null) {
            outline.setAlpha(0.0F);
        }
        EditText emailText = (EditText)fragment._$_findCachedViewById(R.id.et_feedback_email);
        String email = null;
        // An empty address is accepted; a non-empty one has to be valid
        if(!TextUtils.isEmpty(emailText != null ? emailText.getText() : null)) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            EditText emailInput = (EditText)fragment._$_findCachedViewById(R.id.et_feedback_email);
            CharSequence text;
            // The field is looked up again here, and a missing view or null text is matched as an
            // empty string.
            if(emailInput == null || (text = emailInput.getText()) == null) {
                text = "";
            }
            if(!pattern.matcher(text).matches()) {
                TextView errorView = (TextView)fragment._$_findCachedViewById(R.id.tv_feedback_email_error);
                if(errorView != null) {
                    errorView.setVisibility(0);
                }

                fragment.getViewModel().setConsent(false);
                // Returning here leaves the previously stored email unchanged, so an address that
                // fails the pattern never reaches the feedback data.
                return;
            }
        }

        TextView errorView = (TextView)fragment._$_findCachedViewById(R.id.tv_feedback_email_error);
        if(errorView != null) {
            errorView.setVisibility(8);
        }

        fragment.getViewModel().setConsent(true);
        FeedbackData feedbackData = fragment.getViewModel().feedbackData;
        EditText emailField = (EditText)fragment._$_findCachedViewById(R.id.et_feedback_email);
        Intrinsics.checkNotNullExpressionValue(emailField, "et_feedback_email");
        Editable emailEditable = emailField.getText();
        if(emailEditable != null) {
            String value = emailEditable.toString();
            if(value != null) {
                // The stored value is trimmed, and for an empty field it is an empty string rather
                // than null; it is null only when the field has no Editable.
                email = kotlin.text.StringsKt.trim(value).toString();
            }
        }
        feedbackData.setEmail(email);
    }

    public EmailWatcher(FeedbackFragment fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }
}
