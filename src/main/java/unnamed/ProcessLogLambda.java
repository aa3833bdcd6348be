package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes each line a native process prints on its error stream to the error log, under the tag
 * of the runner that started it.
 */
public final class ProcessLogLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public static final ProcessLogLambda GUARDED_PROCESS_ERROR = new ProcessLogLambda("GuardedProcess");
    public static final ProcessLogLambda TUNNEL_ERROR = new ProcessLogLambda("TunnelRunner");

    public final String tag;

    public ProcessLogLambda(String tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public final Unit invoke(String line) {
        Log.e(this.tag, line);
        return Unit.INSTANCE;
    }
}
