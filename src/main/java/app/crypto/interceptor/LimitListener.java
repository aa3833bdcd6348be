/*
 * Stores each pushed limit as the "n" public parameter, and sets the dirty flag only when the
 * value differs from the stored one.
 */
package app.crypto.interceptor;

import kotlin.jvm.internal.Intrinsics;

public final class LimitListener {
  public final PublicParamInitializer owner;
  public LimitListener(PublicParamInitializer ref) {
    this.owner = ref;
  }
  public void setLimit(int limit) {
    if (Intrinsics.areEqual(owner.interceptor.params.get("n"), limit)) return;
    owner.interceptor.params.put("n", limit);
    owner.interceptor.dirty.getAndSet(true);
  }
}
