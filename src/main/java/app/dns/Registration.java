/*
 * Bundles a channel, its interest ops and a listener as one pending selector registration, plus a
 * deferred that will carry the resulting SelectionKey. Equality and hashing use the channel, ops
 * and listener but not the deferred. So two requests for the same triple compare equal even though
 * each has its own deferred.
 */
package app.dns;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

import app.ads.CoroutineUtils;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: ChannelMonitor.kt */
public final class Registration {
    
    public final SelectableChannel channel;
    
    public final CompletableDeferred<SelectionKey> deferred;
    
    public final Function1<SelectionKey, Unit> listener;
    
    public final int ops;

    
    public Registration(SelectableChannel channel, int ops, Function1<? super SelectionKey, Unit> function1) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(function1, "listener");
        this.channel = channel;
        this.ops = ops;
        this.listener = (Function1<SelectionKey, Unit>) function1;
        // Each request gets a new deferred; RegisterChannelAction completes it with the key or
        // with an exception.
        this.deferred = CoroutineUtils.completableDeferred(null, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Registration) {
                Registration registration = (Registration) obj;
                if (Intrinsics.areEqual(this.channel, registration.channel) && this.ops == registration.ops && Intrinsics.areEqual(this.listener, registration.listener)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SelectableChannel selectableChannel = this.channel;
        Function1<SelectionKey, Unit> function1 = this.listener;
        // Standard combination with multiplier 31. For example, a channel hash h, ops 1 and a
        // listener hash g give (h*31 + 1)*31 + g.
        int r1 = ((((selectableChannel != null ? selectableChannel.hashCode() : 0) * 31) + this.ops) * 31) + (function1 != null ? function1.hashCode() : 0);
        return r1;
    }

    @Override
    public String toString() {
        return "Registration(channel=" + this.channel + ", ops=" + this.ops + ", listener=" + this.listener + ")";
    }
}
