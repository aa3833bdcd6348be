package app.ads.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.miderex.vpnmaster.ads.model.OkInterstitialAd;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;

import z1.b.a.a0.d;
import z1.b.a.a0.i.j;
import z1.b.a.w.w.p0;

/**
 * Listener that puts a loaded drawable into the given image view. The activity and ad arguments
 * are accepted but never stored.
 */
public final class ImageLoadListener implements d {
    public ImageLoadListener(
            HarbourInterstitialActivity activity, OkInterstitialAd ad, ImageView imageView
    ) {
        this.imageView = imageView;
    }

    public final ImageView imageView;

    @Override
    public boolean a(Object resource, Object model, j target, z1.b.a.w.a dataSource, boolean isFirstResource) {
        Drawable res = (Drawable)resource;
        // The view is shown only when a drawable arrives, so a null resource leaves its visibility
        // and image as they were.
        if (null != res) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(res);
        }
        return true;
    }

    /**
     * Returns true for every failure, the same value the success path returns.
     */
    @Override
    public boolean b(p0 exception, Object model, j target, boolean isFirstResource) {
        d2.v.b.j.c(exception);
        return true;
    }
}
