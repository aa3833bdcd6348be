/*
 * Turns each guard round into a ProxyQos broadcast without blocking the guard. The broadcast is
 * launched on the service's ioScope, and invoke returns at once.
 */
package app.vpn;

import app.ads.CoroutineUtils;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;

/**
 * Callback of the connected session's QoS guard. Each round's figures (loss rate, success rate,
 * median round trip, reachability) are published to the clients as the current proxy's QoS under
 * the tag "guard"; an unreachable round gets status 0.
 */
public final class QosGuardFailHandler extends Lambda<Unit> implements Function4<Float, Float, Float, Boolean, Unit> {
    public final BaseVpnService service;

    public QosGuardFailHandler(BaseVpnService service) {
        super(4);
        this.service = service;
    }

    @Override
    public Unit invoke(Float lossRate, Float successRate, Float median, Boolean reachable) {
        Proxy proxy = service.currentProxy;
        // With no current proxy, the round is dropped and nothing is published.
        if (proxy == null) {
            return Unit.INSTANCE;
        }
        // Whatever is neither success nor loss counts as error: success 0.7 and loss 0.2 give 0.1.
        // Success 0.9 and loss 0.2 would give -0.1, which is clamped to 0 below.
        float errorRate = 1f - successRate - lossRate;
        ProxyQos qos = new ProxyQos(proxy.getHost(), proxy.getPass(), proxy.getPort(), proxy.getMethod(), proxy.getCityId(),
            proxy.getVpsId(), proxy.getAbbreviation(), errorRate < 0f ? 0f : errorRate, lossRate, 0f, median, reachable ? 1 : 0);
        // The figures go out as a list of one.
        CoroutineUtils.launch(GlobalScope.INSTANCE, service.ioScope, null,
            new QosGetBroadcastTask(service, "guard", Collections.singletonList(qos), null), 2, null);
        return Unit.INSTANCE;
    }
}
