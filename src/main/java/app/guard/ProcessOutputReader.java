package app.guard;

import app.ads.CoroutineUtils;
import d2.v.b.Intrinsics;
import e2.a.e3.r;

import java.io.InputStream;

/**
 * Reads the guarded process's standard output, then runs ProcessOutputCoroutine to completion on
 * the same thread.
 */
public final class ProcessOutputReader extends d2.v.b.k implements d2.v.a.a {
    public final GuardedProcess guard;
    public final r channel;

    public ProcessOutputReader(GuardedProcess guardedProcess, r channel) {
        super(0);
        this.guard = guardedProcess;
        this.channel = channel;
    }

    @Override
    public Object b() {
        GuardedProcess guardedProcess = this.guard;
        // process must be set before this runs; it is read only once.
        Process process = guardedProcess.process;
        Intrinsics.c(process);
        InputStream inputStream = process.getInputStream();
        Intrinsics.d(inputStream, "process!!.inputStream");
        GuardedProcess.readLines(guardedProcess, inputStream, new ProcessLineHandler(this));
        // runBlocking holds this thread until the coroutine ends, so it starts only after
        // readLines has returned.
        CoroutineUtils.runBlocking(null, new ProcessOutputCoroutine(this, null), 1, null);
        return d2.o.a;
    }
}
