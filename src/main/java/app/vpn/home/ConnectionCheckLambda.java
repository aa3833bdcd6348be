package app.vpn.home;

import app.vpn.VpnServiceInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the repository's client callback on the service and reports the outcome through
 * resultChannel.
 */
public final class ConnectionCheckLambda extends Lambda<Unit> implements Function1<VpnServiceInterface, Unit> {
    public final ConnectionState connectionState;
    public final kotlinx.coroutines.channels.Channel resultChannel;

    public ConnectionCheckLambda(kotlinx.coroutines.channels.Channel channel, ConnectionState connectionState, kotlin.jvm.internal.Ref.BooleanRef marker) {
        super(1);
        this.resultChannel = channel;
        this.connectionState = connectionState;
    }

    @Override
    public Unit invoke(VpnServiceInterface vpnServiceInterface) {
        Boolean bool = Boolean.TRUE;
        Intrinsics.checkNotNullParameter(vpnServiceInterface, "it");
        // One Boolean goes to resultChannel: TRUE if the first or second registration succeeds,
        // FALSE only after both throw.
        try {
            vpnServiceInterface.registerCallback(this.connectionState.repository.clientCallback);
            this.resultChannel.offer(bool);
        } catch (Exception unused) {
            // one retry before reporting failure
            try {
                vpnServiceInterface.registerCallback(this.connectionState.repository.clientCallback);
                this.resultChannel.offer(bool);
            } catch (Exception unused2) {
                this.resultChannel.offer(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
