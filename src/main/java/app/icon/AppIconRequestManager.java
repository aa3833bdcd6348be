package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.RequestTracker;

/**
 * Request manager that hands out AppIconRequestBuilder instances.
 */
public class AppIconRequestManager extends RequestManager {
    public AppIconRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, new RequestTracker(), glide.g, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder i(Class resourceClass) {
        return new AppIconRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public com.bumptech.glide.RequestBuilder j() {
        return (AppIconRequestBuilder) i(Bitmap.class).A_2(RequestManager.q);
    }

    @Override
    public com.bumptech.glide.RequestBuilder m(Object model) {
        com.bumptech.glide.RequestBuilder builder = ((RequestManager) this).k();
        builder.load(model);
        return (AppIconRequestBuilder) builder;
    }

    @Override
    public void p(com.bumptech.glide.request.RequestOptions options) {
        // Options of another type are copied into AppIconRequestOptions, so casts to it later in
        // this package hold.
        if (options instanceof AppIconRequestOptions) {
            super.p(options);
        } else {
            super.p(new AppIconRequestOptions().applyOptions(options));
        }
    }

    @Override
    public AppIconRequestBuilder<Drawable> k() {
        return (AppIconRequestBuilder) super.k();
    }

    /**
     * Same as m, with the builder type declared.
     */
    public AppIconRequestBuilder<Drawable> loadAppIcon(Object model) {
        com.bumptech.glide.RequestBuilder builder = ((RequestManager) this).k();
        builder.load(model);
        return (AppIconRequestBuilder) builder;
    }
}
