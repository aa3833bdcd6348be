package app.icon;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override casts the parent's result back to this type so chained calls keep returning these
 * options.
 */
public final class AppIconRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    public AppIconRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppIconRequestOptions) super.a(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
        return (AppIconRequestOptions) super.a(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions b() {
        return (AppIconRequestOptions) super.b();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions c_4() {
        return (AppIconRequestOptions) super.c_4();
    }

    @Override
    public Object clone() {
        // Copies through c_4, so clone and c_4 return the same kind of object.
        return (AppIconRequestOptions) super.c_4();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions d(Class resourceClass) {
        return (AppIconRequestOptions) super.d(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (AppIconRequestOptions) super.e(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions f(DownsampleStrategy strategy) {
        return (AppIconRequestOptions) super.f(strategy);
    }

    /**
     * Sets the flag directly and returns this, instead of going through the parent's method.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions h() {
        y = true;
        return this;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return (AppIconRequestOptions) super.j();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions k() {
        return (AppIconRequestOptions) super.k();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (AppIconRequestOptions) super.l();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions n(int width, int height) {
        return (AppIconRequestOptions) super.n(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions o(int value) {
        return (AppIconRequestOptions) super.o(value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions p(Priority priority) {
        return (AppIconRequestOptions) super.p(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions r(Option option, Object value) {
        return (AppIconRequestOptions) super.r(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions s(Key signature) {
        return (AppIconRequestOptions) super.s(signature);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions t(boolean flag) {
        return (AppIconRequestOptions) super.t(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions u(Transformation transformation) {
        return (AppIconRequestOptions) v(transformation, true);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions y(boolean flag) {
        return (AppIconRequestOptions) super.y(flag);
    }
}
