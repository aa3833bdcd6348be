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
public final class ConnectionCheckLambda extends Lambda implements Function1<VpnServiceInterface, Unit> {
    public final ConnectionState connectionState;
    public final e2.a.e3.r resultChannel;

    public ConnectionCheckLambda(e2.a.e3.r channel, ConnectionState connectionState, d2.v.b.m marker) {
        super(1);
        this.resultChannel = channel;
        this.connectionState = connectionState;
    }

    @Override
    public Unit invoke(VpnServiceInterface vpnServiceInterface) {
        Boolean bool = Boolean.TRUE;
        Intrinsics.e(vpnServiceInterface, "it");
        // One Boolean goes to resultChannel: TRUE if the first or second registration succeeds,
        // FALSE only after both throw.
        try {
            vpnServiceInterface.registerCallback(this.connectionState.repository.clientCallback);
            this.resultChannel.c(bool);
        } catch (Exception unused) {
            // one retry before reporting failure
            try {
                vpnServiceInterface.registerCallback(this.connectionState.repository.clientCallback);
                this.resultChannel.c(bool);
            } catch (Exception unused2) {
                this.resultChannel.c(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
