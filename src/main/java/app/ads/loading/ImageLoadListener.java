/*
 * Glide listener that puts a loaded drawable into one image view itself, making the view visible
 * and center-cropped. Both callbacks return true, so Glide's own target takes no further action on
 * success or failure.
 */
package app.ads.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.miderex.vpnmaster.ads.model.OkInterstitialAd;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener {
    public ImageLoadListener(
            HarbourInterstitialActivity activity, OkInterstitialAd ad, ImageView imageView
    ) {
        this.imageView = imageView;
    }

    /**
     * The view that is filled and made visible when a load succeeds.
     */
    public final ImageView imageView;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable res = (Drawable)resource;
        // A null drawable leaves the view's visibility and content as they were.
        if (null != res) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(res);
        }
        // Returning true tells Glide the event is handled, so the target does not also set the
        // resource.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // A null exception throws NullPointerException here. Otherwise the failure is consumed and
        // the view is left unchanged.
        kotlin.jvm.internal.Intrinsics.checkNotNull(exception);
        return true;
    }
}
