/*
 * Forwards each VpnServiceInterface call over Binder: a method packs its arguments into a Parcel
 * behind the interface token, sends a synchronous transaction with a fixed code and rethrows any
 * exception returned in the reply. Booleans travel as ints (1 or 0), lists through writeTypedList
 * or writeStringList, and parcelables as a presence marker plus body. Only getState reads a value
 * back, after the exception check. Parcels are recycled in finally blocks whatever the outcome.
 */
package app.vpn;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

public class VpnServiceProxy implements VpnServiceInterface {
   /**
    * Binder for the service side; every transaction goes through it and asBinder returns it.
    */
   public IBinder remote;

   public VpnServiceProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public void setFlags(boolean firstFlag, boolean secondFlag) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // firstFlag then secondFlag, each as 1 or 0, so setFlags(true, false) writes 1 then 0
         // after the token.
         data.writeInt(firstFlag ? 1 : 0);
         data.writeInt(secondFlag ? 1 : 0);
         // Flags 0 makes this a blocking call that waits for the reply before readException runs.
         if (!this.remote.transact(28, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void setEnabled(boolean enabled) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         data.writeInt(enabled ? 1 : 0);
         if (!this.remote.transact(26, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void updateProxies(String name, List<Proxy> proxies) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         data.writeString(name);
         // A null proxies list is written as length -1; otherwise the size comes before the
         // elements.
         data.writeTypedList(proxies);
         if (!this.remote.transact(10, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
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
   public void startTunnel(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> proxies, boolean flag, ProxyHostConfig proxyHostConfig) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // realTimeTrafficLog may be null and is then sent as a single 0 with no body.
         if (realTimeTrafficLog != null) {
            data.writeInt(1);
            realTimeTrafficLog.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }
         data.writeTypedList(proxies);
         data.writeInt(flag ? 1 : 0);
         // proxyHostConfig is always written as present: a 1 marker followed by its own
         // writeToParcel output.
         data.writeInt(1);
         proxyHostConfig.writeToParcel(data, 0);
         if (!this.remote.transact(24, data, reply, 0)) {
            int none = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void setAppRules(List<String> firstList, List<String> secondList, boolean flag) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // Two string lists in order, then the boolean; writeStringList writes -1 for a null list.
         data.writeStringList(firstList);
         data.writeStringList(secondList);
         data.writeInt(flag ? 1 : 0);
         if (!this.remote.transact(27, data, reply, 0)) {
            int none = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public int getState() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         if (!this.remote.transact(2, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         // readException comes first: on a remote failure it throws and readInt is never reached;
         // otherwise the reply's next int is the state.
         reply.readException();
         return reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void registerCallback(VpnServiceCallback vpnServiceCallback) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // The callback is sent as its Binder object so the service can call back into this
         // process; null writes a null binder, and a non-null callback must be a VpnCallbackStub
         // or the cast throws ClassCastException.
         data.writeStrongBinder(vpnServiceCallback != null ? (VpnCallbackStub) vpnServiceCallback : null);
         if (!this.remote.transact(8, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void stopTunnel() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // stopTunnel carries only the interface token, with no arguments.
         if (!this.remote.transact(23, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public void setMode(int mode) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.miderex.core.IVpnServiceInterface");
         // mode is sent as given; this proxy checks no range.
         data.writeInt(mode);
         if (!this.remote.transact(25, data, reply, 0)) {
            int flag = VpnServiceStub.FLAG_NONE;
         }
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }
}
