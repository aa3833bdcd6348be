/*
 * Receives install-channel strings as a flow collector and stores each non-empty value, cut to at
 * most 32 characters, as the "f" public parameter. The dirty flag is set only when the stored
 * value actually changes.
 */
package app.crypto.interceptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterParamCollector implements kotlinx.coroutines.flow.FlowCollector {
  public final InstallChannelCollector holder;
  public FilterParamCollector(InstallChannelCollector ref) {
    this.holder = ref;
  }
  @Override public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    String str = (String) value;
    Unit oVar = Unit.INSTANCE;
    if (!(str == null || str.length() == 0)) {
      // A 40-character value keeps its characters 0 to 31.
      if (str.length() > 32) {
        str = str.substring(0, 32);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.Strin…ing(startIndex, endIndex)");
      }
      if (!Intrinsics.areEqual(str, this.holder.owner.interceptor.params.get("f"))) {
        this.holder.owner.interceptor.params.put("f", str);
        this.holder.owner.interceptor.dirty.getAndSet(true);
      }
    }
    return oVar;
  }
}
