/*
 * A four-argument callback bound to a service. invoke casts its first three arguments to Number
 * and the fourth to Boolean, so any other types throw ClassCastException. It then calls
 * isAutoStartEnabled on the service and returns Unit.
 */
package app.vpn;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LayoutUpdateCallback extends Lambda implements Function4 {
    public final BaseVpnService service;

    public LayoutUpdateCallback(BaseVpnService service) {
        super(4);
        this.service = service;
    }

    @Override
    public Object invoke(Object first, Object second, Object third, Object flag) {
        ((Number) first).floatValue();
        ((Number) second).floatValue();
        ((Number) third).floatValue();
        ((Boolean) flag).booleanValue();
        service.isAutoStartEnabled();
        return Unit.INSTANCE;
    }
}
