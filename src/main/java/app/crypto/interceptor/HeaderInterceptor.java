package app.crypto.interceptor;

import d2.v.b.Intrinsics;

import h2.d1;
import h2.e0;
import h2.f1;
import h2.g0;
import h2.k0;
import h2.l0;
import h2.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderInterceptor implements l0 {
  public final g0 headers;
  public HeaderInterceptor(g0 headers) {
    Intrinsics.e(headers, "headers");
    this.headers = headers;
  }
  // Replaces the request headers with the fixed set given at construction
  @Override public f1 a(h2.n1.h.h chain) {
    Intrinsics.e(chain, "chain");
    y0 request = chain.f;
    Intrinsics.f(request, "request");
    new LinkedHashMap();
    k0 url = request.b;
    String str = request.c;
    d1 body = request.e_2;
    Map map;
    if (request.f.isEmpty()) map = new LinkedHashMap();
    else {
      map = d2.p.h.X(request.f);
    }
    // The request's own headers are dropped; only the headers given at construction are sent.
    request.d.h();

    g0 headers = this.headers;
    Intrinsics.f(headers, "headers");
    e0 builder = headers.h();
    // A request without a URL fails with IllegalStateException instead of being forwarded.
    if (url != null) {
      g0 newHeaders = builder.c();
      byte[] emptyBytes = h2.n1.c.a_3;
      Intrinsics.f(map, "$this$toImmutableMap");
      // Tags are frozen in an unmodifiable copy before the request is rebuilt.
      if (map.isEmpty()) map = d2.p.l.a;
      else {
        map = Collections.unmodifiableMap(new LinkedHashMap(map));
        Intrinsics.b(map, "Collections.unmodifiableMap(LinkedHashMap(this))");
      }
      return chain.b(new y0(url, str, newHeaders, body, map));
    }
    throw new IllegalStateException("url == null".toString());
  }
}
