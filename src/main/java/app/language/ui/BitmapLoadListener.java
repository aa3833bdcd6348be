/*
 * A Glide request listener that puts a loaded bitmap straight into the imageView of a
 * PicturesAdapter.PictureViewHolder.
 */
package app.language.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class  BitmapLoadListener implements RequestListener {
    public final PicturesAdapter.PictureViewHolder holder;

    public BitmapLoadListener(PicturesAdapter.PictureViewHolder pictureViewHolder) {
        this.holder = pictureViewHolder;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // Casts the resource to Bitmap. Returning true tells Glide the result is handled, so the
        // request's target is not also updated.
        this.holder.imageView.setImageBitmap((Bitmap) obj);
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        // Returning false leaves failure handling to Glide's normal path for the target.
        return false;
    }
}
