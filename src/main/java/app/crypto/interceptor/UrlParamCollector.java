/*
 * Receives strings as a flow collector and stores each non-null value as the "u" public parameter,
 * setting the dirty flag only when it differs. Unlike FilterParamCollector, it stores empty
 * strings and applies no length limit.
 */
package app.crypto.interceptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UrlParamCollector implements kotlinx.coroutines.flow.FlowCollector {
  public final UuidCollector holder;
  public UrlParamCollector(UuidCollector ref) {
    this.holder = ref;
  }
  @Override public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    String str = (String) value;
    Unit oVar = Unit.INSTANCE;
    if (str != null && !Intrinsics.areEqual(this.holder.owner.interceptor.params.get("u"), str)) {
      this.holder.owner.interceptor.params.put("u", str);
      this.holder.owner.interceptor.dirty.getAndSet(true);
    }
    return oVar;
  }
}
