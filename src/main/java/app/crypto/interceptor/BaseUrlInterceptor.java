package app.crypto.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.network.NetworkEnvironment;

import d2.v.b.Intrinsics;

import h2.d1;
import h2.e0;
import h2.f1;
import h2.g0;
import h2.i0;
import h2.k0;
import h2.l0;
import h2.y0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BaseUrlInterceptor implements l0 {
  public final Uri oldBaseUrl;

  public BaseUrlInterceptor(String url) {
    Intrinsics.e(url, "url");
    oldBaseUrl = Uri.parse(url);
  }

  // Moves requests aimed at the old base URL onto the configured base URL
  @Override public f1 a(h2.n1.h.h chain) {
    Intrinsics.e(chain, "chain");
    y0 request = chain.f;
    String str = request.b.e;
    Uri oldBaseUrl = this.oldBaseUrl;
    Intrinsics.d(oldBaseUrl, "oldBaseUrl");
    // Only requests whose host equals the old base host are rewritten; scheme, port and path are
    // not compared.
    if (!Intrinsics.a(str, oldBaseUrl.getHost())) return chain.b(request);
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    // The base URL is read from the config on every request, so a changed config applies to later
    // requests.
    Uri uri = Uri.parse(NetworkEnvironment.getConfig().getBaseUrl());
    i0 httpUrl = request.b.f();
    Intrinsics.d(uri, "newBaseUrl");
    String scheme = uri.getScheme();
    // A base URL without a scheme or host keeps the request's own value for that part.
    if (scheme == null) {
      scheme = request.b.b;
    }
    Intrinsics.d(scheme, "newBaseUrl.scheme ?: request.url.scheme");
    httpUrl.j(scheme);
    String host = uri.getHost();
    if (host == null) {
      host = request.b.e;
    }
    Intrinsics.d(host, "newBaseUrl.host ?: request.url.host");
    httpUrl.g(host);
    String encodedPath = uri.getEncodedPath();
    String requestPath = request.b.b();
    Uri oldBaseUrl2 = this.oldBaseUrl;
    Intrinsics.d(oldBaseUrl2, "oldBaseUrl");
    String oldPath;
    // A root old path gives an empty prefix, so nothing is taken off the request path.
    if (Intrinsics.a(oldBaseUrl2.getEncodedPath(), "/")) {
      oldPath = "";
    } else {
      Uri oldBaseUrl3 = this.oldBaseUrl;
      Intrinsics.d(oldBaseUrl3, "oldBaseUrl");
      oldPath = oldBaseUrl3.getEncodedPath();
      if (oldPath == null) {
        oldPath = "";
      }
      Intrinsics.d(oldPath, "oldBaseUrl.encodedPath\n \u2026                    ?: \"\"");
    }
    String joinedPath;
    String newPath;
    if (encodedPath != null
        && (joinedPath = z1.a.c.a.a.B(encodedPath).append(d2.a0.h.y(requestPath, oldPath, "", false, 4)).toString()) != null) {
      newPath = d2.a0.h.y(joinedPath, "//", "/", false, 4);
    } else {
      newPath = null;
    }
    // When the joined path is null or empty, the request keeps its original path.
    boolean isEmpty = TextUtils.isEmpty(newPath);
    if (!isEmpty) {
      Intrinsics.c(newPath);
      httpUrl.e(newPath);
    }
    Intrinsics.f(request, "request");
    // The request is rebuilt with the same method, headers, body and tags; only the URL changes.
    new LinkedHashMap();
    String str2 = request.c;
    d1 body = request.e_2;
    Map map;
    if (request.f.isEmpty()) {
      map = new LinkedHashMap();
    } else {
      map = d2.p.h.X(request.f);
    }
    e0 headersBuilder = request.d.h();
    k0 url = httpUrl.c();
    Intrinsics.f(url, "url");
    g0 headers = headersBuilder.c();
    byte[] emptyBytes = h2.n1.c.a_3;
    Intrinsics.f(map, "$this$toImmutableMap");
    Map tags;
    // Tags go into an unmodifiable copy, so later changes to this map cannot reach the sent
    // request.
    if (map.isEmpty()) {
      tags = d2.p.l.a;
    } else {
      tags = Collections.unmodifiableMap(new LinkedHashMap(map));
      Intrinsics.b(tags, "Collections.unmodifiableMap(LinkedHashMap(this))");
    }
    return chain.b(new y0(url, str2, headers, body, tags));
  }
}
