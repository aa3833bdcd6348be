/*
 * Carries the state of a suspended wait call on ChannelMonitor: the result, a label, three object
 * slots and one int. invokeSuspend resumes the call by handing itself back to wait.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.ChannelMonitor", f = "ChannelMonitor.kt", l = {107, 115}, m = "wait")
public final class WaitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public final ChannelMonitor this$0;

    public WaitContinuation(ChannelMonitor channelMonitor, Continuation completion) {
        super(completion);
        this.this$0 = channelMonitor;
    }

    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters wait with null and zero arguments and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.wait(null, 0, this);
    }
}
