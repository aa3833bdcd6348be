/*
 * Defines the calls a VPN service makes back to a client, one per event: connection finished, host
 * logged, QoS results, real-time log, state change and traffic update. Each method may throw
 * RemoteException because the implementation can sit in another process, as with
 * VpnServiceCallbackProxy.
 */
package app.vpn;

import android.os.IInterface;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

public interface VpnServiceCallback extends IInterface {
   void onConnectionFinished(Traffic traffic, Proxy proxy, int duration, long timestamp) throws RemoteException;

   void onLogHost(String host) throws RemoteException;

   void onQosGet(String target, List<ProxyQos> qosList) throws RemoteException;

   void onRealTimeLog(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int count) throws RemoteException;

   void onStateChanged(int state) throws RemoteException;

   void onTraffic(Traffic traffic, Proxy proxy, long timestamp) throws RemoteException;
}
