/*
 * Holds the paused state of FeedbackRepository.sendFeedbackText across its single suspension
 * point. The text and state slots carry values over the wait. invokeSuspend saves the awaited
 * outcome and re-enters sendFeedbackText with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.FeedbackRepository", f = "FeedbackRepository.kt", l = {65}, m = "uploadFeedbackTextInternal")
/* compiled from: FeedbackRepository.kt */
public final class UploadFeedbackTextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final FeedbackRepository feedbackRepository;
    public Object text;
    public Object state;
    public Object uploadFeedbackTextInternal;

    public UploadFeedbackTextContinuation(FeedbackRepository feedbackRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.feedbackRepository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resume outcome is stored in uploadFeedbackTextInternal, as this class has no
        // result field.
        this.uploadFeedbackTextInternal = obj;
        this.label |= Integer.MIN_VALUE;
        return this.feedbackRepository.sendFeedbackText((com.miderex.vpnmaster.slider.model.FeedbackData) null, this);
    }
}
