package app.analysis.logging;

import com.miderex.core.model.RealTimeTrafficLog;

import d2.o;
import d2.v.a.a;
import d2.v.b.j;

public final class TrafficLogHolder {
    public final a<o> endAction;
    public RealTimeTrafficLog log;

    /**
     * endAction must not be null. The log starts with every field null except the last, which is
     * -1.
     */
    public TrafficLogHolder(a<o> endAction) {
        j.e(endAction, "endAction");
        this.endAction = endAction;
        this.log = new RealTimeTrafficLog(null, null, null, null, null, Integer.valueOf(-1));
    }
}
