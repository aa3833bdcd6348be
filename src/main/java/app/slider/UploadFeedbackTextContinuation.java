package app.slider;

/**
 * Continuation for a call to sendFeedbackText. The resumed value goes into
 * uploadFeedbackTextInternal, not a field named result.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.slider.FeedbackRepository", f = "FeedbackRepository.kt", l = {65}, m = "uploadFeedbackTextInternal")
/* compiled from: FeedbackRepository.kt */
public final class UploadFeedbackTextContinuation extends d2.s.r.a.c {
    public int label;
    public final FeedbackRepository feedbackRepository;
    public Object text;
    public Object state;
    public Object uploadFeedbackTextInternal;

    public UploadFeedbackTextContinuation(FeedbackRepository feedbackRepository, d2.s.g completion) {
        super(completion);
        this.feedbackRepository = feedbackRepository;
    }

    @Override
    public final Object k(Object obj) {
        this.uploadFeedbackTextInternal = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes null as the text, so the text has to be carried in this object's
        // fields.
        return this.feedbackRepository.sendFeedbackText((String) null, this);
    }
}
