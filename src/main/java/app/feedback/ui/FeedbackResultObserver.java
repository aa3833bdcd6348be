package app.feedback.ui;

import com.miderex.vpnmaster.slider.model.FeedbackTextResponse;

import app.ads.CoroutineUtils;
import app.slider.FeedbackImageUploadContinuation;
import app.slider.FeedbackViewModel;

import d2.v.b.Intrinsics;

import e2.a.v0;

import java.util.Objects;

import y1.q.b0;

public final class FeedbackResultObserver<T> implements b0 {
    public final FeedbackFragment fragment;

    @Override
    public void a(Object t) {
        FeedbackTextResponse it = (FeedbackTextResponse)t;
        // Success needs both the successful flag and a task id. Anything else, including a null
        // response, reports failure on the dialog if one exists.
        if(it != null && it.isSuccessful() && it.getTaskId() != null) {
            if(!(fragment.progressDialog == null)) {
                LoadingDialogFragment dialog = fragment.progressDialog;
                if(dialog != null) {
                    String message = fragment.getString(2131624151);
                    Intrinsics.d(message, "getString(R.string.feedb…k_submitted_successfully)");
                    dialog.showSuccess(message, true);
                }
            }

            FeedbackViewModel viewModel = fragment.getViewModel();
            String taskId = it.getTaskId();
            Intrinsics.c(taskId);
            Objects.requireNonNull(viewModel);
            Intrinsics.e(taskId, "taskId");
            // Images are uploaded only after the text part succeeds, and are tied to its task id.
            CoroutineUtils.launch(y1.i.b.k.F(viewModel), v0.b, null, new FeedbackImageUploadContinuation(viewModel, taskId, null), 2, null);
            String tag = fragment.tag;
        } else if(!(fragment.progressDialog == null)) {
            LoadingDialogFragment dialog = fragment.progressDialog;
            if(dialog != null) {
                String message = fragment.getString(2131624150);
                Intrinsics.d(message, "getString(R.string.feedback_submitted_failed)");
                dialog.showFailed(message);
            }
        }

    }

    public FeedbackResultObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
}
