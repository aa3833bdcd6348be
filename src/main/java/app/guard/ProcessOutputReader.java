/*
 * Drains the guarded process's standard output line by line on the calling thread, then runs one
 * coroutine step to completion. The channel is kept for that step.
 */
package app.guard;

import app.ads.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.Channel;

import java.io.InputStream;

public final class ProcessOutputReader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GuardedProcess guard;
    public final Channel channel;

    public ProcessOutputReader(GuardedProcess guardedProcess, Channel channel) {
        super(0);
        this.guard = guardedProcess;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        GuardedProcess guardedProcess = this.guard;
        Process process = guardedProcess.process;
        // Requires the process to be started; a null process fails here with an exception.
        Intrinsics.checkNotNull(process);
        InputStream inputStream = process.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "process!!.inputStream");
        GuardedProcess.readLines(guardedProcess, inputStream, new ProcessLineHandler(this));
        // Runs only after readLines returns. runBlocking holds this thread until the coroutine
        // finishes, so invoke returns Unit only after both steps are done.
        CoroutineUtils.runBlocking(null, new ProcessOutputCoroutine(this, null), 1, null);
        return kotlin.Unit.INSTANCE;
    }
}
