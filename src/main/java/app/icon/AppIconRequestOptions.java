package app.icon;

import app.request.i;
import z1.b.a.w.m;
import z1.b.a.w.p;
import z1.b.a.w.u;
import z1.b.a.w.w.x;
import z1.b.a.w.y.d.v;

/**
 * Every override casts the parent's result back to this type so chained calls keep returning these
 * options.
 */
public final class AppIconRequestOptions extends z1.b.a.a0.e implements Cloneable {
    public AppIconRequestOptions applyOptions(z1.b.a.a0.a<?> options) {
        return (AppIconRequestOptions) super.a(options);
    }

    @Override
    public z1.b.a.a0.a a(z1.b.a.a0.a options) {
        return (AppIconRequestOptions) super.a(options);
    }

    @Override
    public z1.b.a.a0.a b() {
        return (AppIconRequestOptions) super.b();
    }

    @Override
    public z1.b.a.a0.a c_4() {
        return (AppIconRequestOptions) super.c_4();
    }

    @Override
    public Object clone() {
        // Copies through c_4, so clone and c_4 return the same kind of object.
        return (AppIconRequestOptions) super.c_4();
    }

    @Override
    public z1.b.a.a0.a d(Class resourceClass) {
        return (AppIconRequestOptions) super.d(resourceClass);
    }

    @Override
    public z1.b.a.a0.a e(x strategy) {
        return (AppIconRequestOptions) super.e(strategy);
    }

    @Override
    public z1.b.a.a0.a f(v strategy) {
        return (AppIconRequestOptions) super.f(strategy);
    }

    /**
     * Sets the flag directly and returns this, instead of going through the parent's method.
     */
    @Override
    public z1.b.a.a0.a h() {
        y = true;
        return this;
    }

    @Override
    public z1.b.a.a0.a j() {
        return (AppIconRequestOptions) super.j();
    }

    @Override
    public z1.b.a.a0.a k() {
        return (AppIconRequestOptions) super.k();
    }

    @Override
    public z1.b.a.a0.a l() {
        return (AppIconRequestOptions) super.l();
    }

    @Override
    public z1.b.a.a0.a n(int width, int height) {
        return (AppIconRequestOptions) super.n(width, height);
    }

    @Override
    public z1.b.a.a0.a o(int value) {
        return (AppIconRequestOptions) super.o(value);
    }

    @Override
    public z1.b.a.a0.a p(i priority) {
        return (AppIconRequestOptions) super.p(priority);
    }

    @Override
    public z1.b.a.a0.a r(p option, Object value) {
        return (AppIconRequestOptions) super.r(option, value);
    }

    @Override
    public z1.b.a.a0.a s(m signature) {
        return (AppIconRequestOptions) super.s(signature);
    }

    @Override
    public z1.b.a.a0.a t(boolean flag) {
        return (AppIconRequestOptions) super.t(flag);
    }

    @Override
    public z1.b.a.a0.a u(u transformation) {
        return (AppIconRequestOptions) v(transformation, true);
    }

    @Override
    public z1.b.a.a0.a y(boolean flag) {
        return (AppIconRequestOptions) super.y(flag);
    }
}
