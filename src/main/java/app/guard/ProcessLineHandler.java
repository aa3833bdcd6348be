package app.guard;

import d2.v.b.Intrinsics;

/**
 * Line callback that ProcessOutputReader passes to GuardedProcess.readLines for the process's
 * standard output.
 */
public final class ProcessLineHandler extends d2.v.b.k implements d2.v.a.l {
    public final ProcessOutputReader reader;

    public ProcessLineHandler(ProcessOutputReader processOutputReader) {
        super(1);
        this.reader = processOutputReader;
    }

    // Output lines are consumed without further handling.
    @Override
    public Object i(Object line) {
        Intrinsics.e((String) line, "it");
        return d2.o.a;
    }
}
