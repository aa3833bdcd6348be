/*
 * Receives callback transactions over Binder and turns each transaction code into a call on
 * VpnTrafficCallback. It reads the arguments from the parcel in a fixed order, which the sending
 * side must match. Codes 1 to 7 check the interface descriptor first and write a no-exception
 * header after the call. Each call casts this to VpnTrafficCallback, so a subclass must also
 * implement that interface or the cast throws.
 */
package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.ArrayList;

import app.vpn.home.VpnTrafficCallback;

public  abstract class VpnCallbackStub  extends Binder  implements VpnServiceCallback {


    public static final int NO_FLAGS = 0;

    /**
     * A null binder gives null. A binder in this process has this object attached under the
     * descriptor and comes back as itself; a remote one finds nothing there and is wrapped in a
     * proxy.
     */
    public static VpnServiceCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface("com.miderex.core.IVpnServiceInterfaceCallback");
        if ((iIn instanceof VpnServiceCallback)) {
            return (VpnServiceCallback) iIn;
        }
        return new VpnServiceCallbackProxy(obj);
    }

    
    public VpnCallbackStub() {
        // Attaching under the descriptor is what lets queryLocalInterface in asInterface return
        // this object directly.
        attachInterface(this, "com.miderex.core.IVpnServiceInterfaceCallback");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Traffic _arg0;
        Traffic _arg02;
        Proxy _arg03;
        Traffic _arg04;
        switch (code) {
            case 1:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                int _arg05 = data.readInt();
                ((VpnTrafficCallback) this).onStateChanged(_arg05);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                // Each parcelable argument is preceded by an int flag: nonzero means an object
                // follows, and zero means null with nothing following.
                if (data.readInt() != 0) {
                    _arg0 = Traffic.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                if (data.readInt() != 0) {
                    _arg02 = _arg0;
                    _arg03 = Proxy.CREATOR.createFromParcel(data);
                } else {
                    _arg02 = _arg0;
                    _arg03 = null;
                }
                ((VpnTrafficCallback) this).onConnectionFinished(_arg02, _arg03, data.readInt(), data.readLong());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                String _arg06 = data.readString();
                ((VpnTrafficCallback) this).onLogHost(_arg06);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                if (data.readInt() != 0) {
                    _arg04 = Traffic.CREATOR.createFromParcel(data);
                } else {
                    _arg04 = null;
                }
                ((VpnTrafficCallback) this).onTraffic(_arg04, data.readInt() != 0 ? Proxy.CREATOR.createFromParcel(data) : null, data.readLong());
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                ((VpnTrafficCallback) this).onRealTimeLog(data.readInt() != 0 ? Traffic.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? RealTimeTrafficLog.CREATOR.createFromParcel(data) : null, data.readLong(), data.readInt());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                // The argument is read and ignored
                data.readString();
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.miderex.core.IVpnServiceInterfaceCallback");
                String _arg07 = data.readString();
                // A typed ProxyQos list follows the string; createTypedArrayList returns null if
                // the sender wrote a null list.
                ArrayList<ProxyQos> _arg1 = data.createTypedArrayList(ProxyQos.CREATOR);
                ((VpnTrafficCallback) this).onQosGet(_arg07, _arg1);
                reply.writeNoException();
                return true;
            // The descriptor query answers with the descriptor string and skips the interface
            // check that the other codes make.
            case INTERFACE_TRANSACTION /* 1598968902 */:
                reply.writeString("com.miderex.core.IVpnServiceInterfaceCallback");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override // android.os.IInterface, android.os.Binder
    public IBinder asBinder() {
        return this;
    }
}
