/*
 * Kotlin suspend lambda run from ProtectSocketCoroutine. create and invoke each build a fresh copy
 * bound to the given scope, as the coroutine machinery expects, and invoke runs the body at once.
 * The body throws SocketException when there is no connectivity manager, no network list, or no
 * network without VPN transport.
 */
package app.datasource.net.okhttp;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.SocketException;
import java.util.ArrayList;

import app.ads.CoroutineUtils;
import app.vpn.BaseApp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.miderex.vpnmaster.datasource.net.okhttp.ProtectedSocket$protectInternal$1$1",
    f = "ProtectedSocket.kt",
    l = {},
    m = "invokeSuspend")
public final class ProtectInternalNetworksJob extends SuspendLambda implements Function2<Object, Object, Object> {
  // Coroutine body that binds the owner's socket to the first network without VPN transport that
  // accepts it, so the socket's traffic leaves outside a VPN running on the device.
  public CoroutineScope scope;
  public final ProtectSocketCoroutine owner;

  public ProtectInternalNetworksJob(ProtectSocketCoroutine owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ProtectInternalNetworksJob protectInternalNetworksJob =
      new ProtectInternalNetworksJob(owner, completion);
    protectInternalNetworksJob.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) protectInternalNetworksJob;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    ProtectInternalNetworksJob protectInternalNetworksJob =
      new ProtectInternalNetworksJob(owner, (Continuation) completion);
    protectInternalNetworksJob.scope = (CoroutineScope) value;
    Unit unit = Unit.INSTANCE;
    // The body's result is discarded and Unit is returned, but a thrown exception still propagates
    // to the caller.
    protectInternalNetworksJob.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineUtils.throwOnFailure(value);
    ConnectivityManager connectivityManager = BaseApp.getConnectivityManager();
    if (connectivityManager != null) {
      Network[] allNetworks = connectivityManager.getAllNetworks();
      if (allNetworks != null) {
        // Every network that is not a VPN
        ArrayList<Network> filteredNetworks = new ArrayList<>();
        for (Network network : allNetworks) {
          NetworkCapabilities capabilities = null;
          ConnectivityManager manager = BaseApp.getConnectivityManager();
          if (manager != null) {
            capabilities = manager.getNetworkCapabilities(network);
          }
          // A network whose capabilities cannot be read, because the manager or capabilities is
          // null, counts as non-VPN and is kept.
          if (!(capabilities != null ? capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) : false)) {
            filteredNetworks.add(network);
          }
        }

        if (!filteredNetworks.isEmpty()) {
          for (Network network : filteredNetworks) {
            try {
              // A closed socket is skipped, and the loop moves on to the next network.
              if (!owner.socket.isClosed() && network != null) {
                network.bindSocket(owner.socket);
                // The loop stops after the first successful bind, so the socket is bound to at
                // most one network.
                break;
              }
            } catch (Exception ignored) {
            }
          }
          return Unit.INSTANCE;
        }
      }
    }
    // SocketException is a checked exception. sneakyThrow lets it leave invokeSuspend, which does
    // not declare it.
    throw ProtectInternalNetworksJob.<RuntimeException>sneakyThrow(new SocketException("no available network"));
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original exception object is thrown unchanged.
    throw (T) thrown;
  }
}
