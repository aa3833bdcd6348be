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
import app.datasource.net.ApiUrls;
import kotlin.collections.MapsKt;

// 把旧 baseUrl 域名下的请求改写到远程读取的 baseUrl 上
public final class BaseUrlInterceptor implements Interceptor {
    /**
     * Only requests whose host equals this base URL's host are rewritten. A root path "/" counts
     * as no path.
     */
    public final String baseUrl;
    public final Uri baseUri;

    public BaseUrlInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
        baseUri = Uri.parse(baseUrl);
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) {
        Request request = chain.request();
        String host = request.url().e;
        // 只改写旧 baseUrl 域名下的请求
        if (!TextUtils.equals(host, baseUri.getHost()))
            return chain.proceed(request);
        // The remote base URL is read on every matching request. Its slash-terminated form is kept
        // in ApiUrls.cachedBaseUrl and reused while that value still starts with the remote one.
        FirebaseRepository firebaseRepository = FirebaseRepository.getInstance();
        String baseUrl = firebaseRepository.getBaseUrl();
        String cachedBaseUrl = ApiUrls.cachedBaseUrl;
        String newBaseUrlString;
        // A null remote base URL throws NullPointerException here or in the StringBuilder below.
        if (cachedBaseUrl != null && cachedBaseUrl.startsWith(baseUrl)) {
            newBaseUrlString = ApiUrls.cachedBaseUrl;
        } else {
            // 保证 baseUrl 以 "/" 结尾
            StringBuilder builder = new StringBuilder(baseUrl);
            if (!builder.toString().endsWith("/"))
                builder.append("/");
            newBaseUrlString = builder.toString();
            ApiUrls.cachedBaseUrl = newBaseUrlString;
        }
        Uri newBaseUrl = Uri.parse(newBaseUrlString);
        HttpUrl.Builder urlBuilder = request.url().f();

        // 主要是拼接url
        String scheme = newBaseUrl.getScheme();
        urlBuilder.j(scheme != null ? scheme : request.url().b);
        String newHost = newBaseUrl.getHost();
        urlBuilder.g(newHost != null ? newHost : request.url().e);
        String newBaseUrlPath = newBaseUrl.getEncodedPath();
        String oldUrlPath = request.url().b();
        String oldBaseUrlPath;
        if (TextUtils.equals(baseUri.getEncodedPath(), "/")) {
            oldBaseUrlPath = "";
        } else {
            String encodedPath = baseUri.getEncodedPath();
            oldBaseUrlPath = encodedPath != null ? encodedPath : "";
        }
        String newPath;
        if (newBaseUrlPath != null) {
            // Every occurrence of the old base path is removed, then "//" is collapsed. Example:
            // new "/v2/", old "/api", request "/api/user" gives "/v2//user" and then "/v2/user".
            newPath = (newBaseUrlPath + oldUrlPath.replace(oldBaseUrlPath, "")).replace("//", "/");
        } else {
            newPath = null;
        }
        // With no path in the new base URL, the original path is kept.
        if (!TextUtils.isEmpty(newPath))
            urlBuilder.e(newPath);

        // Method and body are carried over from the original request; only the URL differs.
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(request.f);
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();

        HttpUrl url = urlBuilder.c();
        Headers headers = headersBuilder.c();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.proceed(new Request(url, method, headers, body, immutableTags));

    }
}
