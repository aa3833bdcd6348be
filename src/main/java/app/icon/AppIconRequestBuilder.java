package app.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.request.i;
import app.request.q;
import app.request.s;
import z1.b.a.w.m;
import z1.b.a.w.p;
import z1.b.a.w.u;
import z1.b.a.w.w.x;
import z1.b.a.w.y.d.v;

/**
 * Builder whose overrides recast parent results so chains keep this type.
 */
public class AppIconRequestBuilder<TranscodeType> extends q<TranscodeType> implements Cloneable {
    public AppIconRequestBuilder(z1.b.a.d glide, s requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public q A_2(z1.b.a.a0.a options) {
        return (AppIconRequestBuilder) super.A_2(options);
    }

    @Override
    public q H(Integer resourceId) {
        return (AppIconRequestBuilder) super.H(resourceId);
    }

    @Override
    public q I(Object model) {
        // Sets the model and marks it as set, with no other options applied.
        K = model;
        N = true;
        return this;
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> c_4() {
        return (AppIconRequestBuilder) super.c_4();
    }

    public AppIconRequestBuilder<TranscodeType> setCacheStrategy(x strategy) {
        return (AppIconRequestBuilder) super.e(strategy);
    }

    /**
     * Besides storing the drawable as the model, also applies options built from x.a_3, which
     * loadString and loadUrl do not.
     */
    public q loadDrawable(Drawable drawable) {
        K = drawable;
        N = true;
        return (AppIconRequestBuilder) A_2(z1.b.a.a0.e.z(x.a_3));
    }

    /**
     * Same effect as loadUrl; only the declared return type differs.
     */
    public q loadString(String model) {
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
        return (AppIconRequestBuilder) r(z1.b.a.w.x.s1.b.b, duration);
    }

    @Override
    public z1.b.a.a0.a a(z1.b.a.a0.a options) {
        // Routed to A_2 so a and A_2 apply options the same way.
        return (AppIconRequestBuilder) super.A_2(options);
    }

    @Override
    public Object clone() {
        return c_4();
    }

    @Override
    public z1.b.a.a0.a d(Class resourceClass) {
        return (AppIconRequestBuilder) super.d(resourceClass);
    }

    @Override
    public z1.b.a.a0.a e(x strategy) {
        return (AppIconRequestBuilder) super.e(strategy);
    }

    @Override
    public z1.b.a.a0.a f(v strategy) {
        return (AppIconRequestBuilder) super.f(strategy);
    }

    @Override
    public z1.b.a.a0.a j() {
        return (AppIconRequestBuilder) super.j();
    }

    @Override
    public z1.b.a.a0.a k() {
        return (AppIconRequestBuilder) super.k();
    }

    @Override
    public z1.b.a.a0.a l() {
        return (AppIconRequestBuilder) super.l();
    }

    @Override
    public z1.b.a.a0.a n(int width, int height) {
        return (AppIconRequestBuilder) super.n(width, height);
    }

    @Override
    public z1.b.a.a0.a p(i priority) {
        return (AppIconRequestBuilder) super.p(priority);
    }

    @Override
    public z1.b.a.a0.a r(p option, Object value) {
        return (AppIconRequestBuilder) super.r(option, value);
    }

    @Override
    public z1.b.a.a0.a s(m signature) {
        return (AppIconRequestBuilder) super.s(signature);
    }

    @Override
    public z1.b.a.a0.a t(boolean flag) {
        return (AppIconRequestBuilder) super.t(flag);
    }

    @Override
    public z1.b.a.a0.a u(u transformation) {
        return (AppIconRequestBuilder) v(transformation, true);
    }

    @Override
    public z1.b.a.a0.a y(boolean flag) {
        return (AppIconRequestBuilder) super.y(flag);
    }

    @Override
    public q z(z1.b.a.a0.d listener) {
        // Returns this so the chain keeps the builder type.
        super.z(listener);
        return this;
    }
}
