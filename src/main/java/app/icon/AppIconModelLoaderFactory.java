/*
 * Glide factory that builds AppIconModelLoader instances at a square size read from resources.
 */
package app.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.vpn.BaseApp;

public final class AppIconModelLoaderFactory implements ModelLoaderFactory<AppInfo, Drawable> {
    /**
     * Key cache shared by every loader this factory builds, holding up to 200 entries.
     */
    public ModelCache<AppInfo, Key> cache = new ModelCache<>(200L);

    @Override
    public ModelLoader<AppInfo, Drawable> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        Context context = BaseApp.context;
        // BaseApp.context must be set before Glide calls build, or this check throws.
        Intrinsics.checkNotNull(context);
        // getDimension gives pixels as a float and the cast truncates, so 99.75 px becomes 99.
        int size = (int) context.getResources().getDimension(R.dimen.x72);
        return new AppIconModelLoader(cache, size, size);
    }

    @Override
    public void teardown() {}
}
