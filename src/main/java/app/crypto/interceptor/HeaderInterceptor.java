/*
 * Replaces all headers of each outgoing request with the fixed Headers given at construction, and
 * keeps the request's URL, method, body and tags.
 */
package app.crypto.interceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class HeaderInterceptor implements Interceptor {
  /**
   * The complete header set sent on every request; the request's own headers are not merged into
   * it.
   */
  public final Headers headers;
  public HeaderInterceptor(Headers headers) {
    Intrinsics.checkNotNullParameter(headers, "headers");
    this.headers = headers;
  }
  // Replaces the request headers with the fixed set given at construction
  @Override public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    Intrinsics.checkParameterIsNotNull(request, "request");
    new LinkedHashMap();
    HttpUrl url = request.url();
    String str = request.method();
    RequestBody body = request.body();
    request.headers().newBuilder();

    Headers headers = this.headers;
    Intrinsics.checkParameterIsNotNull(headers, "headers");
    // Building from this.headers rather than from request.headers() is what drops the request's
    // original headers.
    Headers.Builder builder = headers.newBuilder();
    if (url != null) {
      Headers newHeaders = builder.build();
      byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
      // The request's builder carries its tags over.
      return chain.proceed(request.newBuilder().url(url).method(str, body).headers(newHeaders).build());
    }
    // Reached only when the request has no URL.
    throw new IllegalStateException("url == null".toString());
  }
}
