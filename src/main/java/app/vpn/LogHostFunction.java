package app.vpn;

import e2.a.l1;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reference to BaseVpnService.logHost. Each invoke launches LogHostBroadcastTask on ioScope and
 * returns at once without waiting for it.
 */
public final class LogHostFunction extends d2.v.b.i implements Function1 {
    public LogHostFunction(BaseVpnService baseVpnService) {
        super(1, baseVpnService, BaseVpnService.class, "logHost", "logHost(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        final String host = (String) obj;
        final BaseVpnService vpnService = (BaseVpnService) this.b_3;
        final l1 logsParent = l1.a;
        CoroutineUtils.launch(logsParent, vpnService.ioScope, null, new LogHostBroadcastTask(vpnService, host, null), 2, null);
        return Unit.INSTANCE;
    }
}
