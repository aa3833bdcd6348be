/*
 * Holds the suspended state of AnalysisRepository.encodeLog so that method can be re-entered after
 * a suspension, together with the repository instance it belongs to.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 171, m = "encodeLog")
/* compiled from: AnalysisRepository.kt */
public final class EncodeLogContinuation extends ContinuationImpl {
    /**
     * L$0, L$1, label and result are public so encodeLog can save and read them across resumes.
     */
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final AnalysisRepository this$0;

    public EncodeLogContinuation(AnalysisRepository analysisRepository, Continuation completion) {
        super(completion);
        this.this$0 = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the state machine as resumed before re-entering encodeLog
        this.label |= Integer.MIN_VALUE;
        // The first argument is null here; on resume this continuation is the state handed back to
        // encodeLog.
        return this.this$0.encodeLog(null, this);
    }
}
