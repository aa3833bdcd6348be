package app.icon;

import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.home.model.AppInfo;

import d2.s.n;
import d2.v.b.j;

import e2.a.i2_2;
import e2.a.p0;

import app.request.i;

import app.ads.CoroutineUtils;

/**
 * Loads one app's icon off the caller's thread at the size fixed when the fetcher was built.
 */
public final class AppIconDataFetcher implements z1.b.a.w.v.e<Drawable> {
    public final AppInfo appInfo;
    public final int width;
    public final int height;
    public n coroutineContext;

    /**
     * model and single must be non-null or the checks throw; deferred is not kept.
     */
    public AppIconDataFetcher(AppInfo model, p0<? extends Drawable> deferred, int width, int height, n single) {
        j.e(model, "model");
        j.e(single, "single");
        appInfo = model;
        this.width = width;
        this.height = height;
        coroutineContext = single;
    }

    @Override
    public Class<Drawable> a() {
        return Drawable.class;
    }

    @Override
    public z1.b.a.w.a e() {
        return z1.b.a.w.a.LOCAL;
    }

    @Override
    public void f(i priority, z1.b.a.w.v.d<? super Drawable> callback) {
        j.e(priority, "priority");
        j.e(callback, "callback");
        // Each call starts a new coroutine on the given context plus i2_2.a; the callback is
        // invoked from there.
        CoroutineUtils.launch(coroutineContext.plus(i2_2.a), new LoadDataCoroutine(this, callback, null));
    }

    @Override
    public void b() {}

    @Override
    public void cancel() {}
}
