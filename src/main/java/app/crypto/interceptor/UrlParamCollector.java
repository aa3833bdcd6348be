package app.crypto.interceptor;

import d2.o;
import d2.v.b.Intrinsics;

public final class UrlParamCollector implements e2.a.f3.c {
  public final UuidCollector holder;
  public UrlParamCollector(UuidCollector ref) {
    this.holder = ref;
  }
  @Override public Object a(Object value, d2.s.g continuation) {
    String str = (String) value;
    o oVar = o.a;
    // A null value is ignored, and only a changed value marks the parameters for re-encoding.
    if (str != null && !Intrinsics.a(this.holder.owner.interceptor.params.get("u"), str)) {
      this.holder.owner.interceptor.params.put("u", str);
      this.holder.owner.interceptor.dirty.getAndSet(true);
    }
    return oVar;
  }
}
