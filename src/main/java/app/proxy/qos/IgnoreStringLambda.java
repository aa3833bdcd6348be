/*
 * Supplies the line consumer that ProcessOutputReader hands to Guard.pump, so pumped process
 * output is read and dropped.
 */
package app.proxy.qos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Discards each line it receives.
public final class IgnoreStringLambda extends Lambda implements Function1 {
    public final ProcessOutputReader reader;

    public IgnoreStringLambda(ProcessOutputReader processOutputReader) {
        super(1);
        this.reader = processOutputReader;
    }

    @Override
    public Object invoke(Object obj) {
        // A null line still fails this check and throws before the Unit return.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }
}
