/*
 * Per-line callback that ProcessOutputReader hands to GuardedProcess.readLines. It only checks
 * that each line is non-null.
 */
package app.guard;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessLineHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProcessOutputReader reader;

    public ProcessLineHandler(ProcessOutputReader processOutputReader) {
        super(1);
        this.reader = processOutputReader;
    }

    // Output lines are consumed without further handling.
    @Override
    public Object invoke(Object line) {
        // A null line throws from the runtime check, reported under the name "it".
        Intrinsics.checkNotNullParameter((String) line, "it");
        return kotlin.Unit.INSTANCE;
    }
}
