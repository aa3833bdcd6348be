/*
 * Defines the commands a client sends to the VPN service: registering a callback, setting app
 * rules, mode, flags and enabled state, starting and stopping the tunnel, replacing the proxy list
 * and reading the current state. Every method declares RemoteException, since VpnServiceProxy
 * forwards each one over Binder.
 */
package app.vpn;

import android.os.IInterface;
import android.os.RemoteException;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

public interface VpnServiceInterface extends IInterface {
   void registerCallback(VpnServiceCallback callback) throws RemoteException;

   void setAppRules(List<String> firstList, List<String> secondList, boolean flag) throws RemoteException;

   void setEnabled(boolean enabled) throws RemoteException;

   void setFlags(boolean firstFlag, boolean secondFlag) throws RemoteException;

   void setMode(int mode) throws RemoteException;

   void startTunnel(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> proxies, boolean flag, ProxyHostConfig proxyHostConfig) throws RemoteException;

   void stopTunnel() throws RemoteException;

   void updateProxies(String name, List<Proxy> proxies) throws RemoteException;

   int getState() throws RemoteException;
}
