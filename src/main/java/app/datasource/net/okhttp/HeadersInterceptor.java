/*
 * OkHttp interceptor that keeps each request's URL, method and body but replaces all of its
 * headers with the fixed set given at construction. Any header the request carried is dropped.
 */
package app.datasource.net.okhttp;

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

// 拦截后用给定的请求头替换原有请求头
public final class HeadersInterceptor implements Interceptor {
    public final Headers headers;

    public HeadersInterceptor(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        // A fresh builder is made from the stored headers for each request, so the shared Headers
        // object is never modified.
        Headers.Builder builder = headers.newBuilder();
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers newHeaders = builder.build();
        // The request's builder carries its tags over.
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(newHeaders).build());
    }
}
