/*
 * Carries the state of a suspended selectForward2 call on Dns2Socks5Client: the result, a label,
 * five object slots and one int slot. invokeSuspend resumes the call by handing itself back to
 * selectForward2.
 */
package app.dns;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {856, 867}, m = "selectForward2")
/* compiled from: Dns2Socks5Client.kt */
public final class SelectForward2Continuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public final Dns2Socks5Client this$0;

    public SelectForward2Continuation(Dns2Socks5Client dns2Socks5Client, Continuation completion) {
        super(completion);
        this.this$0 = dns2Socks5Client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters selectForward2 with null arguments and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.selectForward2(null, null, null, this);
    }
}
