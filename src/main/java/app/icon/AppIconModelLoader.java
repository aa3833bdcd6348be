/*
 * Glide model loader that turns an AppInfo into a cache key plus an AppIconDataFetcher. Keys come
 * from a ModelCache shared with the factory and are looked up by the app and this loader's fixed
 * size. A new key is stored there for reuse, and every fetcher this loader builds runs on its one
 * background thread.
 */
package app.icon;

import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader;

public final class AppIconModelLoader implements ModelLoader {
    public final ModelCache<AppInfo, Key> cache;
    public final int width;
    public final int height;
    public final ExecutorCoroutineDispatcher dispatcher;

    public AppIconModelLoader(ModelCache<AppInfo, Key> cache, int width, int height) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.cache = cache;
        this.width = width;
        this.height = height;
        ExecutorService service = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(service, "Executors.newSingleThreadExecutor()");
        // Wraps the single-thread executor as a coroutine dispatcher, so icon loads from this
        // loader run one after another.
        dispatcher = ExecutorsKt.from(service);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int requestedWidth, int requestedHeight, Options options) {
        AppInfo info = (AppInfo) model;
        Intrinsics.checkNotNullParameter(info, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // The lookup and the fetcher both use the loader's fixed width and height. requestedWidth,
        // requestedHeight and options are not read.
        Key key = cache.get(info, this.width, this.height);
        if (key == null) {
            key = new AppIconKey(info);
            ModelCache<AppInfo, Key> modelCache = cache;
            int keyWidth = this.width;
            int keyHeight = this.height;
            Objects.requireNonNull(modelCache);
            // Stores the new key so that a later request for an equal AppInfo at this size reuses
            // it.
            modelCache.put(info, keyWidth, keyHeight, key);
        }
        return new ModelLoader.LoadData<>(key, new AppIconDataFetcher(info, null, this.width, this.height, dispatcher));
    }

    @Override
    public boolean handles(Object model) {
        // Claims every AppInfo; a null model fails the check.
        Intrinsics.checkNotNullParameter((AppInfo) model, "model");
        return true;
    }
}
