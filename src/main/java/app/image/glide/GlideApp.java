/*
 * Wraps Glide.with(view) and casts the request manager it returns to AppIconRequestManager; the
 * cast throws ClassCastException unless Glide hands out that type.
 */
package app.image.glide;

import android.view.View;

import com.bumptech.glide.Glide;

import app.icon.AppIconRequestManager;

/**
 * The app's Glide entry point (what Glide's generated GlideApp is): the request managers it hands
 * out are AppIconRequestManagers, made by app.request.LoaderFactory.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static AppIconRequestManager with(View view) {
        return (AppIconRequestManager) Glide.with(view);
    }
}
