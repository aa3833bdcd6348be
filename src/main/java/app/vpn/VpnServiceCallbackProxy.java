/*
 * Turns each VpnServiceCallback call into a synchronous Binder transaction on a remote IBinder.
 * Every method obtains a data and a reply Parcel, writes the interface token and then the
 * arguments in a fixed order, calls transact with a per-method code and rethrows any exception the
 * remote side wrote into the reply. Both parcels are recycled in a finally block, so they return
 * to the pool even when marshalling or the call throws.
 */
package app.vpn;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

public class VpnServiceCallbackProxy implements VpnServiceCallback {
   /**
    * The Binder every call is sent through; asBinder hands this same object back.
    */
   public IBinder remote;

   public VpnServiceCallbackProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public void onTraffic(Traffic traffic, Proxy proxy, long timestamp) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         // The token goes first so the receiving side can check the interface before reading any
         // argument.
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         // Nullable parcelables are sent as a presence int followed by the object: with a null
         // proxy, for example, the parcel holds token, 1, traffic fields, 0, timestamp, and the
         // reader must branch on each marker in this order.
         if (traffic != null) {
            data.writeInt(1);
            traffic.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         if (proxy != null) {
            data.writeInt(1);
            proxy.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         data.writeLong(timestamp);
         // The code selects the target method on the receiving side; flags 0 makes the call wait
         // for the reply instead of being one-way.
         if (!this.remote.transact(4, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         // Throws here if the remote method raised an exception that Binder carried back in the
         // reply.
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void onConnectionFinished(Traffic traffic, Proxy proxy, int duration, long timestamp) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         if (traffic != null) {
            data.writeInt(1);
            traffic.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         if (proxy != null) {
            data.writeInt(1);
            proxy.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         // duration is written after both parcelables and before the timestamp; the receiver has
         // to read in exactly this order.
         data.writeInt(duration);
         data.writeLong(timestamp);
         if (!this.remote.transact(2, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public void onQosGet(String target, List<ProxyQos> qosList) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         data.writeString(target);
         // writeTypedList writes the size and then each element; a null list is written as -1.
         data.writeTypedList(qosList);
         if (!this.remote.transact(7, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void onLogHost(String host) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         // writeString accepts null, so a null host is sent and arrives as null.
         data.writeString(host);
         if (!this.remote.transact(3, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void onRealTimeLog(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int count) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         if (traffic != null) {
            data.writeInt(1);
            traffic.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         if (realTimeTrafficLog != null) {
            data.writeInt(1);
            realTimeTrafficLog.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         data.writeLong(timestamp);
         // count follows the timestamp here, whereas onConnectionFinished puts its int before the
         // long.
         data.writeInt(count);
         if (!this.remote.transact(5, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void onStateChanged(int state) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterfaceCallback");
         // The state int is passed through unchanged; this proxy gives no meaning to its values.
         data.writeInt(state);
         if (!this.remote.transact(1, data, reply, 0)) {
            int flag = VpnCallbackStub.NO_FLAGS;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }
}
