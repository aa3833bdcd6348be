package app.datasource.net.okhttp;

import android.net.Uri;
import android.text.TextUtils;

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

import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.ApiUrls;

// 把旧 baseUrl 域名下的请求改写到远程读取的 baseUrl 上
public final class BaseUrlInterceptor implements l0 {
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
    public f1 a(h2.n1.h.h chain) {
        y0 request = chain.f;
        String host = request.b.e;
        // 只改写旧 baseUrl 域名下的请求
        if (!TextUtils.equals(host, baseUri.getHost()))
            return chain.b(request);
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
        i0 urlBuilder = request.b.f();

        // 主要是拼接url
        String scheme = newBaseUrl.getScheme();
        urlBuilder.j(scheme != null ? scheme : request.b.b);
        String newHost = newBaseUrl.getHost();
        urlBuilder.g(newHost != null ? newHost : request.b.e);
        String newBaseUrlPath = newBaseUrl.getEncodedPath();
        String oldUrlPath = request.b.b();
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
        String method = request.c;
        d1 body = request.e_2;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = d2.p.h.X(request.f);
        }
        e0 headersBuilder = request.d.h();

        k0 url = urlBuilder.c();
        g0 headers = headersBuilder.c();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = d2.p.l.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.b(new y0(url, method, headers, body, immutableTags));

    }
}
