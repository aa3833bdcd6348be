/*
 * Glide RequestManager subclass that makes every builder it hands out an AppIconRequestBuilder and
 * every stored default options object an AppIconRequestOptions. asDrawable and asBitmap go through
 * as, which is overridden here, so their casts hold.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.RequestTracker;

public class AppIconRequestManager extends RequestManager {
    public AppIconRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        return new AppIconRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder asBitmap() {
        return (AppIconRequestBuilder) super.asBitmap();
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(Object model) {
        // Starts a Drawable request through the overridden as, then sets the model on that
        // builder.
        com.bumptech.glide.RequestBuilder builder = ((RequestManager) this).asDrawable();
        builder.load(model);
        return (AppIconRequestBuilder) builder;
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are already AppIconRequestOptions are passed through. Any other options are
        // first copied into a new AppIconRequestOptions, so builders from this manager start from
        // the subclass type.
        if (options instanceof AppIconRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppIconRequestOptions().applyOptions(options));
        }
    }

    @Override
    public AppIconRequestBuilder<Drawable> asDrawable() {
        return (AppIconRequestBuilder) super.asDrawable();
    }

    /**
     * Same as load, with the builder type declared.
     */
    public AppIconRequestBuilder<Drawable> loadAppIcon(Object model) {
        com.bumptech.glide.RequestBuilder builder = ((RequestManager) this).asDrawable();
        builder.load(model);
        return (AppIconRequestBuilder) builder;
    }
}
