/*
 * Sends requests whose host matches a stored old base URL to the base URL currently set in
 * NetworkEnvironment's config, and passes all other requests through unchanged. The new scheme,
 * host and optional port replace the old ones. The path is rebuilt by removing the old base path
 * and putting the new one in front. Method, body and headers are copied onto the rebuilt request.
 */
package app.crypto.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.network.NetworkEnvironment;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class BaseUrlInterceptor implements Interceptor {
  /**
   * Parsed once at construction; only its host and encoded path are read.
   */
  public final Uri oldBaseUrl;

  public BaseUrlInterceptor(String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    oldBaseUrl = Uri.parse(url);
  }

  // Moves requests aimed at the old base URL onto the configured base URL
  @Override public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    String str = request.url().host();
    Uri oldBaseUrl = this.oldBaseUrl;
    Intrinsics.checkNotNullExpressionValue(oldBaseUrl, "oldBaseUrl");
    // Only the host is compared, so the old base's scheme, port and path do not decide whether a
    // request is rewritten.
    if (!Intrinsics.areEqual(str, oldBaseUrl.getHost())) return chain.proceed(request);
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    // The config is read on every matching request, so a base URL changed at runtime applies to
    // the next call; getConfig throws if no config was set.
    Uri uri = Uri.parse(NetworkEnvironment.getConfig().getBaseUrl());
    HttpUrl.Builder httpUrl = request.url().newBuilder();
    Intrinsics.checkNotNullExpressionValue(uri, "newBaseUrl");
    String scheme = uri.getScheme();
    // Each part that is missing from the new base falls back to the request's own value.
    if (scheme == null) {
      scheme = request.url().scheme();
    }
    Intrinsics.checkNotNullExpressionValue(scheme, "newBaseUrl.scheme ?: request.url.scheme");
    httpUrl.scheme(scheme);
    String host = uri.getHost();
    if (host == null) {
      host = request.url().host();
    }
    Intrinsics.checkNotNullExpressionValue(host, "newBaseUrl.host ?: request.url.host");
    httpUrl.host(host);
    // Uri reports -1 when the base has no explicit port, and the request then keeps its own port.
    if (uri.getPort() != -1) {
      httpUrl.port(uri.getPort());
    }
    String encodedPath = uri.getEncodedPath();
    String requestPath = request.url().encodedPath();
    Uri oldBaseUrl2 = this.oldBaseUrl;
    Intrinsics.checkNotNullExpressionValue(oldBaseUrl2, "oldBaseUrl");
    String oldPath;
    if (Intrinsics.areEqual(oldBaseUrl2.getEncodedPath(), "/")) {
      oldPath = "";
    } else {
      Uri oldBaseUrl3 = this.oldBaseUrl;
      Intrinsics.checkNotNullExpressionValue(oldBaseUrl3, "oldBaseUrl");
      oldPath = oldBaseUrl3.getEncodedPath();
      if (oldPath == null) {
        oldPath = "";
      }
      Intrinsics.checkNotNullExpressionValue(oldPath, "oldBaseUrl.encodedPath\n \u2026                    ?: \"\"");
    }
    String joinedPath;
    String newPath;
    if (encodedPath != null
        && (joinedPath = new StringBuilder(encodedPath).append(kotlin.text.StringsKt.replace(requestPath, oldPath, "", false)).toString()) != null) {
      newPath = kotlin.text.StringsKt.replace(joinedPath, "//", "/", false);
    } else {
      newPath = null;
    }
    // A null or empty result leaves the request's path unchanged.
    boolean isEmpty = TextUtils.isEmpty(newPath);
    if (!isEmpty) {
      Intrinsics.checkNotNull(newPath);
      httpUrl.encodedPath(newPath);
    }
    Intrinsics.checkParameterIsNotNull(request, "request");
    new LinkedHashMap();
    String str2 = request.method();
    RequestBody body = request.body();
    Headers.Builder headersBuilder = request.headers().newBuilder();
    HttpUrl url = httpUrl.build();
    Intrinsics.checkParameterIsNotNull(url, "url");
    Headers headers = headersBuilder.build();
    byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
    return chain.proceed(request.newBuilder().url(url).method(str2, body).headers(headers).build());
  }
}
