/*
 * Saved state for AnalysisRepository.apiUploadLog. It keeps the locals that must survive a
 * suspension, and on resumption hands itself back to apiUploadLog, which continues from the saved
 * label.
 */
package app.analysis;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {179}, m = "apiUploadLog")
public final class ApiUploadLogContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public long sentAt;
    public int label;
    public final AnalysisRepository repository;
    // Slots apiUploadLog fills before suspending and reads back when it resumes.
    public Object first;
    public Object second;
    public Object third;
    public Object result;

    public ApiUploadLogContinuation(AnalysisRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // apiUploadLog restores its real arguments from this continuation, not from these
        // parameters.
        return this.repository.apiUploadLog(null, 0L, null, this);
    }
}
