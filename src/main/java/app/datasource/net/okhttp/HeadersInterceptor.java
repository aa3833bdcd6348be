package app.datasource.net.okhttp;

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

// 拦截后用给定的请求头替换原有请求头
public final class HeadersInterceptor implements l0 {
    /**
     * These headers replace all of each request's own headers. URL, method and body are kept from
     * the request.
     */
    public final g0 headers;

    public HeadersInterceptor(g0 headers) {
        this.headers = headers;
    }

    @Override
    public f1 a(h2.n1.h.h chain) {
        y0 request = chain.f;
        k0 url = request.b;
        String method = request.c;
        d1 body = request.e_2;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = d2.p.h.X(request.f);
        }
        e0 builder = headers.h();
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        g0 newHeaders = builder.c();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = d2.p.l.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.b(new y0(url, method, newHeaders, body, immutableTags));
    }
}
