package app.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;

import d2.v.b.j;

import z1.b.a.w.m;
import z1.b.a.w.x.l0;
import z1.b.a.w.x.n0;
import z1.b.a.w.x.o0;
import z1.b.a.w.x.x0;

import app.vpn.BaseApp;

public final class AppIconModelLoaderFactory implements o0<AppInfo, Drawable> {
    /**
     * One cache of 200 entries, shared by every loader built from this factory.
     */
    public l0<AppInfo, m> cache = new l0<>(200L);

    @Override
    public n0<AppInfo, Drawable> b(x0 multiFactory) {
        j.e(multiFactory, "multiFactory");
        Context context = BaseApp.context;
        j.c(context);
        // The dimension is truncated to int and used for both sides, so icons are square.
        int size = (int) context.getResources().getDimension(R.dimen.x72);
        return new AppIconModelLoader(cache, size, size);
    }

    @Override
    public void c() {}
}
