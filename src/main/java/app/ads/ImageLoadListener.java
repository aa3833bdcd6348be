/*
 * Counts how many image loads have finished for one ad creative and reports the result through a
 * channel. Glide calls onResourceReady or onLoadFailed, and each one raises the shared counter.
 * Whichever callback brings the counter to exactly 2 decides the outcome. A success at that point
 * hands off to ResourceReadyTask on the IO dispatcher, which offers true; a failure offers false
 * at once.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import kotlin.jvm.internal.Ref;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final Ref.IntRef counter;
    public final kotlinx.coroutines.channels.Channel deferred;
    public final Ref.IntRef doneCounter;
    public final NativeAdLoader owner;
    public final HarbourAdEntity.AdCreative creative;

    public ImageLoadListener(NativeAdLoader nativeAdEntry, Ref.IntRef counter, kotlinx.coroutines.channels.Channel deferred, Ref.IntRef doneCounter, HarbourAdEntity.AdCreative creative) {
        this.owner = nativeAdEntry;
        this.counter = counter;
        this.deferred = deferred;
        this.doneCounter = doneCounter;
        this.creative = creative;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Several listeners can share one Ref.IntRef, so they see each other's increments, and the
        // check below fires only for the callback that moves the count to exactly 2.
        Ref.IntRef counter = this.counter;
        counter.element += 1;
        // doneCounter counts successes only, while counter counts both outcomes.
        this.doneCounter.element += 1;
        // the second finished load saves the entry in the background
        if (counter.element == 2) {
            CoroutineUtils.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new ResourceReadyTask(this, null), 2, null);
        }
        // Returning true tells Glide the event is handled, so the target does not get the resource
        // itself.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Ref.IntRef counter = this.counter;
        int finished = counter.element + 1;
        counter.element = finished;
        // Example: a success and then a failure take counter to 1 and then 2, so false is offered
        // although one image loaded; a failure and then a success reach 2 in onResourceReady,
        // which launches the save instead.
        if (finished == 2) {
            this.deferred.offer(Boolean.FALSE);
        }
        return true;
    }
}
