/*
 * Glide RequestBuilder subclass whose overrides call the base method and cast the result back to
 * AppIconRequestBuilder, so chained calls keep this type. The casts hold because the base methods
 * return this builder or a clone of it, and clone keeps the runtime class. AppIconRequestManager
 * creates these builders from its as method. A few extra methods are plain aliases:
 * setCacheStrategy, overrideSize and the load variants for drawables, strings and URLs.
 */
package app.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * TranscodeType is the resource class the request ends with, such as Drawable when the builder
 * comes from asDrawable.
 */
public class AppIconRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public AppIconRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options into this builder's options.
        return (AppIconRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (AppIconRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (AppIconRequestBuilder) super.load(model);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> clone() {
        // Copies the builder, so later changes to the copy do not touch this one.
        return (AppIconRequestBuilder) super.clone();
    }

    public AppIconRequestBuilder<TranscodeType> setCacheStrategy(DiskCacheStrategy strategy) {
        // Same as diskCacheStrategy under another name.
        return (AppIconRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public RequestBuilder loadDrawable(Drawable drawable) {
        // Loads a Drawable that is already in memory, passing it to Glide as the model.
        return (AppIconRequestBuilder) super.load(drawable);
    }

    /**
     * loadString and loadUrl both hand the string to the base load and differ only in their
     * declared return type.
     */
    public RequestBuilder loadString(String model) {
        return (AppIconRequestBuilder) super.load(model);
    }

    public AppIconRequestBuilder<TranscodeType> loadUrl(String model) {
        return (AppIconRequestBuilder) super.load(model);
    }

    public AppIconRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Alias of override; width and height are target sizes in pixels.
        return (AppIconRequestBuilder) super.override(width, height);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> placeholder(int value) {
        // Takes a drawable resource id to show while the load runs.
        return (AppIconRequestBuilder) super.placeholder(value);
    }

    public AppIconRequestBuilder<TranscodeType> setDuration(int duration) {
        // Stores the value under Glide's HTTP timeout option, which its URL loader reads in
        // milliseconds. AppIconModelLoader does not read options, so app-icon loads ignore it.
        return (AppIconRequestBuilder) set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, duration);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (AppIconRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppIconRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppIconRequestBuilder) super.downsample(strategy);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppIconRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppIconRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppIconRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppIconRequestBuilder) super.override(width, height);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppIconRequestBuilder) super.priority(priority);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (AppIconRequestBuilder) super.set(option, value);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppIconRequestBuilder) super.signature(signature);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppIconRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (AppIconRequestBuilder) super.transform(transformation);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppIconRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public RequestBuilder addListener(com.bumptech.glide.request.RequestListener listener) {
        // Registers the listener through the base class and returns this builder for chaining.
        super.addListener(listener);
        return this;
    }
}
