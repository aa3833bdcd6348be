/*
 * Works on a Guard's running process: it pumps the process's standard output through Guard.pump
 * with a consumer that drops every line. Only after pump returns does it block on
 * ProcessWaitCoroutine, which receives this reader and so can reach guard and channel.
 */
package app.proxy.qos;

import java.io.InputStream;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProcessOutputReader extends Lambda implements Function0 {
    public final Guard guard;
    public final kotlinx.coroutines.channels.Channel channel;

    public ProcessOutputReader(Guard guard, kotlinx.coroutines.channels.Channel channel) {
        super(0);
        this.guard = guard;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        Guard guard = this.guard;
        Process process = guard.process;
        // guard.process must already be set; null throws here before any reading starts.
        Intrinsics.checkNotNull(process);
        InputStream inputStream = process.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "process!!.inputStream");
        Function1 onLine = new IgnoreStringLambda(this);
        Guard.pump(guard, inputStream, onLine);
        CoroutineUtils.runBlocking(null, new ProcessWaitCoroutine(this, null), 1, null);
        return Unit.INSTANCE;
    }
}
