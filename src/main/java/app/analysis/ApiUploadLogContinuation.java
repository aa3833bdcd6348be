package app.analysis;

/**
 * Suspended state of apiUploadLog: the step label, saved locals, the send time and the resumed
 * result.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {179}, m = "apiUploadLog")
public final class ApiUploadLogContinuation extends d2.s.r.a.c {

    public long sentAt;
    public int label;
    public final AnalysisRepository repository;
    public Object first;
    public Object second;
    public Object third;
    public Object result;

    public ApiUploadLogContinuation(AnalysisRepository repository, d2.s.g completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object k(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters apiUploadLog with this continuation. The function continues from the label and
        // saved fields, not from the other arguments.
        return this.repository.apiUploadLog(null, 0L, null, this);
    }
}
