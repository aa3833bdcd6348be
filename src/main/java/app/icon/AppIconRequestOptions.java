/*
 * Glide RequestOptions subclass whose overrides call the base method and cast the result to
 * AppIconRequestOptions, so chained option calls keep this type. The casts hold because the base
 * methods return this object or a clone, and clone keeps the runtime class. AppIconRequestManager
 * uses applyOptions to turn plain RequestOptions into this type.
 */
package app.icon;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class AppIconRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    public AppIconRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies the settings of the given options into this object. It takes a generic parameter
        // where apply takes a raw one, and both reach the same base apply.
        return (AppIconRequestOptions) super.apply(options);
    }

    @Override
    public AppIconRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return (AppIconRequestOptions) super.apply(options);
    }

    @Override
    public AppIconRequestOptions autoClone() {
        // Locks the options but lets later setters work on a fresh clone, leaving this object
        // unchanged.
        return (AppIconRequestOptions) super.autoClone();
    }

    @Override
    public AppIconRequestOptions clone() {
        // Copies the option set so the copy can change independently.
        return (AppIconRequestOptions) super.clone();
    }

    @Override
    public AppIconRequestOptions decode(Class resourceClass) {
        return (AppIconRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppIconRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppIconRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppIconRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppIconRequestOptions) super.downsample(strategy);
    }

    /**
     * Locks these options (see BaseRequestOptions.lock).
     */
    @Override
    public AppIconRequestOptions lock() {
        return (AppIconRequestOptions) super.lock();
    }

    @Override
    public AppIconRequestOptions optionalCenterCrop() {
        return (AppIconRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppIconRequestOptions optionalCenterInside() {
        return (AppIconRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppIconRequestOptions optionalFitCenter() {
        return (AppIconRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppIconRequestOptions override(int width, int height) {
        // Width and height are the target size in pixels.
        return (AppIconRequestOptions) super.override(width, height);
    }

    @Override
    public AppIconRequestOptions placeholder(int value) {
        return (AppIconRequestOptions) super.placeholder(value);
    }

    @Override
    public AppIconRequestOptions priority(Priority priority) {
        return (AppIconRequestOptions) super.priority(priority);
    }

    @Override
    public AppIconRequestOptions set(Option option, Object value) {
        // The parameter types are raw, so the value is not checked against the option's type at
        // compile time.
        return (AppIconRequestOptions) super.set(option, value);
    }

    @Override
    public AppIconRequestOptions signature(Key signature) {
        // The signature is mixed into cache keys, so changing it makes Glide treat the request as
        // new.
        return (AppIconRequestOptions) super.signature(signature);
    }

    @Override
    public AppIconRequestOptions skipMemoryCache(boolean flag) {
        // Passing true keeps the result out of Glide's memory cache.
        return (AppIconRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public AppIconRequestOptions transform(Transformation transformation) {
        return (AppIconRequestOptions) super.transform(transformation);
    }

    @Override
    public AppIconRequestOptions useAnimationPool(boolean flag) {
        return (AppIconRequestOptions) super.useAnimationPool(flag);
    }
}
