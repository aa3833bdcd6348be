package app.analysis.logging;

import com.miderex.core.model.RealTimeTrafficLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TrafficLogHolder {
    public final Function0<Unit> endAction;
    public RealTimeTrafficLog log;
    /** Cleared once the end action has run; the repository then builds a new holder. */
    public boolean valid = true;

    /**
     * endAction must not be null. The log starts with every field null except the last, which is
     * -1.
     */
    public TrafficLogHolder(Function0<Unit> endAction) {
        Intrinsics.checkNotNullParameter(endAction, "endAction");
        this.endAction = endAction;
        this.log = new RealTimeTrafficLog(null, null, null, null, null, Integer.valueOf(-1));
    }
}
