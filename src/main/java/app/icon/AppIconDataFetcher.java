/*
 * Loads a Drawable for an AppInfo on behalf of Glide. loadData launches LoadDataCoroutine, which
 * reads this fetcher's app info and target size and reports back through the DataCallback that
 * loadData received. cleanup and cancel are empty.
 */
package app.icon;

import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.Deferred;

import com.bumptech.glide.Priority;

import app.ads.CoroutineUtils;

public final class AppIconDataFetcher implements com.bumptech.glide.load.data.DataFetcher<Drawable> {
    public final AppInfo appInfo;
    public final int width;
    public final int height;
    /**
     * Context the load coroutine runs in. AppIconModelLoader passes its single-thread dispatcher
     * here.
     */
    public CoroutineContext coroutineContext;

    public AppIconDataFetcher(AppInfo model, Deferred<? extends Drawable> deferred, int width, int height, CoroutineContext single) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(single, "single");
        appInfo = model;
        this.width = width;
        this.height = height;
        coroutineContext = single;
    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Drawable> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // NonCancellable is added so the launched job is not cancelled through this context. The
        // call does not wait for the icon, which is delivered through the callback.
        CoroutineUtils.launch(GlobalScope.INSTANCE, coroutineContext.plus(NonCancellable.INSTANCE), new LoadDataCoroutine(this, callback, null));
    }

    @Override
    public void cleanup() {}

    @Override
    public void cancel() {}
}
