/*
 * Carries the state of a suspended writeCompat call on ChannelMonitor: the result, a label and
 * three object slots. invokeSuspend resumes the call by handing itself back to writeCompat.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.ChannelMonitor", f = "ChannelMonitor.kt", l = 82, m = "writeCompat")
public final class WriteCompatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public final ChannelMonitor this$0;

    public WriteCompatContinuation(ChannelMonitor channelMonitor, Continuation completion) {
        super(completion);
        this.this$0 = channelMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters writeCompat with null arguments and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeCompat(null, null, this);
    }
}
