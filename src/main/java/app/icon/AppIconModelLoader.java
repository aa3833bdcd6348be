package app.icon;

import com.miderex.vpnmaster.home.model.AppInfo;

import d2.v.b.j;

import e2.a.j1;
import e2.a.k1;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z1.b.a.w.m;
import z1.b.a.w.q;
import z1.b.a.w.x.k0;
import z1.b.a.w.x.l0;
import z1.b.a.w.x.m0;
import z1.b.a.w.x.n0;

public final class AppIconModelLoader implements n0 {
    /**
     * Maps (info, width, height) to a key so repeat requests reuse the same key object.
     */
    public final l0<AppInfo, m> cache;
    public final int width;
    public final int height;
    public final j1 dispatcher;

    public AppIconModelLoader(l0<AppInfo, m> cache, int width, int height) {
        j.e(cache, "cache");
        this.cache = cache;
        this.width = width;
        this.height = height;
        // Each loader owns one thread; every fetch from this loader runs on it, one at a time.
        ExecutorService service = Executors.newSingleThreadExecutor();
        j.d(service, "Executors.newSingleThreadExecutor()");
        dispatcher = new k1(service);
    }

    @Override
    public m0 a(Object model, int requestedWidth, int requestedHeight, q options) {
        AppInfo info = (AppInfo) model;
        j.e(info, "model");
        j.e(options, "options");
        // The requested width and height are ignored; the fixed size built into the loader is used
        // both for the key and for the fetch.
        m key = cache.a(info, this.width, this.height);
        if (key == null) {
            key = new AppIconKey(info);
            l0<AppInfo, m> modelCache = cache;
            int keyWidth = this.width;
            int keyHeight = this.height;
            Objects.requireNonNull(modelCache);
            k0 modelKey = k0.a(info, keyWidth, keyHeight);
            modelCache.a.d(modelKey, key);
        }
        return new m0<>(key, new AppIconDataFetcher(info, null, this.width, this.height, dispatcher));
    }

    @Override
    public boolean b(Object model) {
        // Accepts every non-null AppInfo.
        j.e((AppInfo) model, "model");
        return true;
    }
}
