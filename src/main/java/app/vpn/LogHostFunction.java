/*
 * Exposes the service's logHost as a one-argument function. Calling it with a host string launches
 * LogHostBroadcastTask for that service and host, using the service's ioScope as context, and
 * returns Unit at once without waiting for the task.
 */
package app.vpn;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogHostFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public LogHostFunction(BaseVpnService baseVpnService) {
        super(1, baseVpnService, BaseVpnService.class, "logHost", "logHost(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        final String host = (String) obj;
        final BaseVpnService vpnService = (BaseVpnService) this.receiver;
        final GlobalScope logsParent = GlobalScope.INSTANCE;
        CoroutineUtils.launch(logsParent, vpnService.ioScope, null, new LogHostBroadcastTask(vpnService, host, null), 2, null);
        return Unit.INSTANCE;
    }
}
