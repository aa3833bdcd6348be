/*
 * Bound-service connection between one Context and the VPN service that keeps VpnManager's clients
 * table and busy flag in step with the binding. On connect, it turns the binder into a
 * VpnServiceInterface, stores it in the shared serviceRef and in clients under the context, and
 * passes it to onConnected. On disconnect or binder death, it removes that client entry, posts
 * true to the manager's start events and sets busy to false. binderDied also clears serviceRef
 * before calling onDied.
 */
package app.vpn.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

import app.vpn.VpnServiceInterface;
import app.vpn.VpnServiceProxy;
import app.vpn.VpnServiceStub;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VpnServiceConnection implements ServiceConnection, IBinder.DeathRecipient {

    public final VpnManager repository;
    /**
     * Shared holder for the bound interface; onServiceConnected fills it and binderDied sets it
     * back to null.
     */
    public final Ref.ObjectRef serviceRef;
    public final Function0 onDied;
    public final Context context;
    public final Function1 onConnected;
    public final Function0 onDisconnected;

    public VpnServiceConnection(VpnManager repository, Ref.ObjectRef serviceRef, Function0 onDied, Context context, Function1 onConnected,
                                Function0 onDisconnected) {
        this.repository = repository;
        this.serviceRef = serviceRef;
        this.onDied = onDied;
        this.context = context;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
    }

    @Override
    public void binderDied() {
        // Cleared first, so that code run from onDied no longer sees the dead interface.
        this.serviceRef.element = null;
        this.repository.getStartEvents().post(true);
        this.onDied.invoke();
        // Drops the whole Pair stored for this context, both interface and connection.
        this.repository.clients.remove(this.context);
        this.repository.busy.set(false);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        Intrinsics.checkNotNullParameter(iBinder, "service");
        try {
            // Declares RemoteException so the handler below is legal.
            if (false) {
                throw (RemoteException) null;
            }
            Ref.ObjectRef ref = this.serviceRef;
            int i = VpnServiceStub.FLAG_NONE;
            // queryLocalInterface returns the local object only when the service lives in the same
            // process and registered this descriptor. Otherwise, a VpnServiceProxy wraps the
            // binder for cross-process calls.
            IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.miderex.core.IVpnServiceInterface");
            VpnServiceInterface asInterface;
            // The instanceof test also rejects null, so any result other than a matching local
            // object falls through to the proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof VpnServiceInterface)) {
                asInterface = new VpnServiceProxy(iBinder);
            } else {
                asInterface = (VpnServiceInterface) queryLocalInterface;
            }
            ref.element = asInterface;
            if (((VpnServiceInterface) ref.element) != null) {
                ConcurrentHashMap clients = this.repository.clients;
                Context context = this.context;
                Pair previous = (Pair) clients.get(context);
                // Replaces only the interface half of this context's pair and keeps any existing
                // ServiceConnection half; with no earlier entry, the connection half is null.
                clients.put(context, new Pair(ref.element, previous != null ? (ServiceConnection) previous.getSecond() : null));
                Function1 callback = this.onConnected;
                VpnServiceInterface vpnServiceInterface = (VpnServiceInterface) this.serviceRef.element;
                Intrinsics.checkNotNull(vpnServiceInterface);
                callback.invoke(vpnServiceInterface);
            }
            // This lies outside the null check, so busy becomes true on every connect, even when
            // no interface was stored.
            this.repository.busy.set(true);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        try {
            // Declares RemoteException so the handler below is legal.
            if (false) {
                throw (RemoteException) null;
            }
            this.repository.getStartEvents().post(true);
            this.repository.clients.remove(this.context);
            this.onDisconnected.invoke();
        } catch (RemoteException ignored) {
        }
        // Placed after the try, so busy is also reset when a RemoteException is caught and
        // ignored.
        this.repository.busy.set(false);
    }

}
