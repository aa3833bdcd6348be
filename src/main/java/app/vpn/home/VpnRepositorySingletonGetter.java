/*
 * A no-argument function that returns the shared VpnManager, creating it under the VpnManager
 * class lock on the first call. Every later call returns that same static instance.
 */
package app.vpn.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VpnRepositorySingletonGetter extends Lambda implements Function0 {
  public static final VpnRepositorySingletonGetter instance = new VpnRepositorySingletonGetter();

  public VpnRepositorySingletonGetter() {
    super(0);
  }

  @Override
  public Object invoke() {
    if (VpnManager.instance == null) {
      synchronized(VpnManager.class) {
        if (VpnManager.instance == null) {
          VpnManager.instance = new VpnManager(null);
        }
      }
    }
    VpnManager instance = VpnManager.instance;
    Intrinsics.checkNotNull(instance);
    return instance;
  }
}
