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
 * Builder whose overrides recast parent results so chains keep this type.
 */
public class AppIconRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public AppIconRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder A_2(com.bumptech.glide.request.BaseRequestOptions options) {
        return (AppIconRequestBuilder) super.A_2(options);
    }

    @Override
    public RequestBuilder H(Integer resourceId) {
        return (AppIconRequestBuilder) super.H(resourceId);
    }

    @Override
    public RequestBuilder I(Object model) {
        // Sets the model and marks it as set, with no other options applied.
        K = model;
        N = true;
        return this;
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> c_4() {
        return (AppIconRequestBuilder) super.c_4();
    }

    public AppIconRequestBuilder<TranscodeType> setCacheStrategy(DiskCacheStrategy strategy) {
        return (AppIconRequestBuilder) super.e(strategy);
    }

    /**
     * Besides storing the drawable as the model, also applies options built from x.a_3, which
     * loadString and loadUrl do not.
     */
    public RequestBuilder loadDrawable(Drawable drawable) {
        K = drawable;
        N = true;
        return (AppIconRequestBuilder) A_2(com.bumptech.glide.request.RequestOptions.z(DiskCacheStrategy.NONE));
    }

    /**
     * Same effect as loadUrl; only the declared return type differs.
     */
    public RequestBuilder loadString(String model) {
        K = model;
        N = true;
        return this;
    }

    public AppIconRequestBuilder<TranscodeType> loadUrl(String model) {
        K = model;
        N = true;
        return this;
    }

    public AppIconRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (AppIconRequestBuilder) super.n(width, height);
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> o(int value) {
        return (AppIconRequestBuilder) super.o(value);
    }

    public AppIconRequestBuilder<TranscodeType> setDuration(int duration) {
        // Stores the int under option z1.b.a.w.x.s1.b.b.
        return (AppIconRequestBuilder) r(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, duration);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
        // Routed to A_2 so a and A_2 apply options the same way.
        return (AppIconRequestBuilder) super.A_2(options);
    }

    @Override
    public Object clone() {
        return c_4();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions d(Class resourceClass) {
        return (AppIconRequestBuilder) super.d(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (AppIconRequestBuilder) super.e(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions f(DownsampleStrategy strategy) {
        return (AppIconRequestBuilder) super.f(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return (AppIconRequestBuilder) super.j();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions k() {
        return (AppIconRequestBuilder) super.k();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (AppIconRequestBuilder) super.l();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions n(int width, int height) {
        return (AppIconRequestBuilder) super.n(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions p(Priority priority) {
        return (AppIconRequestBuilder) super.p(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions r(Option option, Object value) {
        return (AppIconRequestBuilder) super.r(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions s(Key signature) {
        return (AppIconRequestBuilder) super.s(signature);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions t(boolean flag) {
        return (AppIconRequestBuilder) super.t(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions u(Transformation transformation) {
        return (AppIconRequestBuilder) v(transformation, true);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions y(boolean flag) {
        return (AppIconRequestBuilder) super.y(flag);
    }

    @Override
    public RequestBuilder z(com.bumptech.glide.request.RequestListener listener) {
        // Returns this so the chain keeps the builder type.
        super.z(listener);
        return this;
    }
}
