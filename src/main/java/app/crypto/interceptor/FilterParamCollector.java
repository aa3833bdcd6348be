package app.crypto.interceptor;

import d2.o;
import d2.v.b.Intrinsics;

public final class FilterParamCollector implements e2.a.f3.c {
  public final InstallChannelCollector holder;
  public FilterParamCollector(InstallChannelCollector ref) {
    this.holder = ref;
  }
  @Override public Object a(Object value, d2.s.g continuation) {
    String str = (String) value;
    o oVar = o.a;
    // Null or empty values are ignored and the previous "f" stays; longer values are cut to 32
    // characters, so a 40-character value keeps its first 32.
    if (!(str == null || str.length() == 0)) {
      if (str.length() > 32) {
        str = str.substring(0, 32);
        Intrinsics.d(str, "(this as java.lang.Strin…ing(startIndex, endIndex)");
      }
      if (!Intrinsics.a(str, this.holder.owner.interceptor.params.get("f"))) {
        this.holder.owner.interceptor.params.put("f", str);
        this.holder.owner.interceptor.dirty.getAndSet(true);
      }
    }
    return oVar;
  }
}
