package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.request.s;
import z1.b.a.x.j;
import z1.b.a.x.q;
import z1.b.a.x.r;

/**
 * Request manager that hands out AppIconRequestBuilder instances.
 */
public class AppIconRequestManager extends s {
    public AppIconRequestManager(z1.b.a.d glide, j lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, new r(), glide.g, context);
    }

    @Override
    public z1.b.a.q i(Class resourceClass) {
        return new AppIconRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public z1.b.a.q j() {
        return (AppIconRequestBuilder) i(Bitmap.class).A_2(s.q);
    }

    @Override
    public z1.b.a.q m(Object model) {
        z1.b.a.q builder = ((s) this).k();
        builder.I(model);
        return (AppIconRequestBuilder) builder;
    }

    @Override
    public void p(z1.b.a.a0.e options) {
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
        z1.b.a.q builder = ((s) this).k();
        builder.I(model);
        return (AppIconRequestBuilder) builder;
    }
}
