/*
 * Holds the process-wide network config and application Context in static fields that must be
 * assigned before use, plus a lazily created ConnectivityManager. Both getters throw an
 * uninitialized-property exception while their field is still null, so the interceptors fail on
 * their first call if setup has not run.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

import com.miderex.network.OkNetworkConfig;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.ads.CoroutineUtils;

@SuppressLint("StaticFieldLeak")
public abstract class NetworkEnvironment {
  public static OkNetworkConfig config;
  public static Context context;
  public static final Lazy connectivity = CoroutineUtils.lazy(ConnectivityManagerProvider.INSTANCE);

  /**
   * Always null; the shown callers only assign it to a local before calling the static members.
   */
  public static final NetworkEnvironment instance = null;
  public static final OkNetworkConfig getConfig() {
    OkNetworkConfig okNetworkConfig = config;
    if (okNetworkConfig != null) {
      return okNetworkConfig;
    }
    Intrinsics.throwUninitializedPropertyAccessException("config");
    throw null;
  }

  public static final ConnectivityManager getConnectivityManager() {
    return (ConnectivityManager) connectivity.getValue();
  }

  public static final Context getContext() {
    Context context = NetworkEnvironment.context;
    if (context != null) {
      return context;
    }
    Intrinsics.throwUninitializedPropertyAccessException("context");
    throw null;
  }
}
