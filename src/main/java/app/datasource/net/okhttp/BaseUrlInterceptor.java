/*
 * Sends OkHttp requests whose host matches a fixed base URL to a base URL read from
 * FirebaseRepository on each such request, and passes all other requests through unchanged. The
 * constructor parses the fixed URL once. intercept then swaps the scheme, host, port and path
 * prefix, keeps the method, body and headers, and passes the rebuilt request down the chain. The
 * slash-terminated remote URL is shared through the static BaseUrl.cachedBaseUrl.
 */
package app.datasource.net.okhttp;

import android.net.Uri;
import android.text.TextUtils;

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

import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.BaseUrl;
import kotlin.collections.MapsKt;

// 把旧 baseUrl 域名下的请求改写到远程读取的 baseUrl 上
public final class BaseUrlInterceptor implements Interceptor {
    public final String baseUrl;
    public final Uri baseUri;

    public BaseUrlInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
        // baseUri is read on every request, both for the host match and for the old path prefix.
        baseUri = Uri.parse(baseUrl);
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String host = request.url().host();
        // 只改写旧 baseUrl 域名下的请求
        if (!TextUtils.equals(host, baseUri.getHost()))
            return chain.proceed(request);
        // The remote base URL is read on every matching request. Its slash-terminated form is kept
        // in BaseUrl.cachedBaseUrl and reused while that value still starts with the remote one.
        FirebaseRepository firebaseRepository = FirebaseRepository.getInstance();
        String baseUrl = firebaseRepository.getBaseUrl();
        String cachedBaseUrl = BaseUrl.cachedBaseUrl;
        String newBaseUrlString;
        // The cache is reused when it starts with the remote value, e.g. cached "x/" with remote
        // "x". When the remote value changes, the else branch rebuilds the cache and overwrites
        // it.
        if (cachedBaseUrl != null && cachedBaseUrl.startsWith(baseUrl)) {
            newBaseUrlString = BaseUrl.cachedBaseUrl;
        } else {
            // 保证 baseUrl 以 "/" 结尾
            StringBuilder builder = new StringBuilder(baseUrl);
            if (!builder.toString().endsWith("/"))
                builder.append("/");
            newBaseUrlString = builder.toString();
            BaseUrl.cachedBaseUrl = newBaseUrlString;
        }
        Uri newBaseUrl = Uri.parse(newBaseUrlString);
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        // 主要是拼接url
        String scheme = newBaseUrl.getScheme();
        urlBuilder.scheme(scheme != null ? scheme : request.url().scheme());
        String newHost = newBaseUrl.getHost();
        urlBuilder.host(newHost != null ? newHost : request.url().host());
        // Uri reports -1 when no port is given, so in that case the builder keeps the port it
        // copied from the old URL.
        if (newBaseUrl.getPort() != -1)
            urlBuilder.port(newBaseUrl.getPort());
        String newBaseUrlPath = newBaseUrl.getEncodedPath();
        String oldUrlPath = request.url().encodedPath();
        String oldBaseUrlPath;
        // A root path "/" becomes an empty prefix; otherwise the replace below would strip every
        // slash from the path.
        if (TextUtils.equals(baseUri.getEncodedPath(), "/")) {
            oldBaseUrlPath = "";
        } else {
            String encodedPath = baseUri.getEncodedPath();
            oldBaseUrlPath = encodedPath != null ? encodedPath : "";
        }
        String newPath;
        if (newBaseUrlPath != null) {
            // Example: old prefix "/v1/", request path "/v1/ads", new base path "/api/" gives
            // "/api/" + "ads" = "/api/ads". Every occurrence of the prefix is removed, not only
            // the leading one, and doubled slashes are folded.
            newPath = (newBaseUrlPath + oldUrlPath.replace(oldBaseUrlPath, "")).replace("//", "/");
        } else {
            newPath = null;
        }
        // A null or empty result leaves the original path in place.
        if (!TextUtils.isEmpty(newPath))
            urlBuilder.encodedPath(newPath);

        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();

        HttpUrl url = urlBuilder.build();
        Headers headers = headersBuilder.build();
        // The request's builder carries its tags over.
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());

    }
}
