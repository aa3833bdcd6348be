/*
 * Receives the text-submission response from the view model and finishes the flow that the submit
 * click started. A response counts as a success only when it is non-null, reports success and
 * carries a task id. In that case the progress dialog shows the success text, and the picture
 * upload is launched on the IO dispatcher with that task id.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.slider.model.FeedbackTextResponse;

import app.ads.CoroutineUtils;
import app.slider.FeedbackImageUploadContinuation;
import app.slider.FeedbackViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

public final class FeedbackResultObserver<T> implements Observer {
    public final FeedbackFragment fragment;

    @Override
    public void onChanged(Object t) {
        FeedbackTextResponse it = (FeedbackTextResponse)t;
        if(it != null && it.isSuccessful() && it.getTaskId() != null) {
            // The message appears only if the submit click created a dialog; without one nothing
            // is displayed, though a successful response still starts the picture upload.
            if(!(fragment.progressDialog == null)) {
                LoadingDialogFragment dialog = fragment.progressDialog;
                if(dialog != null) {
                    String message = fragment.getString(R.string.feedback_submitted_successfully);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.feedb…k_submitted_successfully)");
                    dialog.showSuccess(message, true);
                }
            }

            FeedbackViewModel viewModel = fragment.getViewModel();
            String taskId = it.getTaskId();
            Intrinsics.checkNotNull(taskId);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            // The upload continuation receives the task id that came back with the text response.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null, new FeedbackImageUploadContinuation(viewModel, taskId, null), 2, null);
            String tag = fragment.tag;
        } else if(!(fragment.progressDialog == null)) {
            LoadingDialogFragment dialog = fragment.progressDialog;
            if(dialog != null) {
                String message = fragment.getString(R.string.feedback_submitted_failed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.feedback_submitted_failed)");
                dialog.showFailed(message);
            }
        }

    }

    public FeedbackResultObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
}
