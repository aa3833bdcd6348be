/*
 * Glide request listener for an image of a creative, paired with PreloadReadyContinuation2.
 * loadCounter counts every finished load and readyCounter counts successes. The second success
 * launches the ready coroutine on the IO dispatcher. Two finished loads without two successes send
 * false on the deferred channel, from whichever callback brings loadCounter to 2.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

public final class PreloadListener2 implements com.bumptech.glide.request.RequestListener {
  public final HarbourInterstitial owner;
  public final kotlin.jvm.internal.Ref.IntRef loadCounter;
  public final kotlinx.coroutines.channels.Channel deferred;
  public final kotlin.jvm.internal.Ref.IntRef readyCounter;
  public final HarbourAdEntity.AdCreative creative;

  @Override
  public boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target imageTarget, com.bumptech.glide.load.DataSource imageDataSource, boolean z) {
    Drawable drawable = (Drawable) obj;
    this.loadCounter.element++;
    int i = this.readyCounter.element + 1;
    this.readyCounter.element = i;
    // Both images are ready
    if (i == 2) {
      CoroutineUtils.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new PreloadReadyContinuation2(this, null), 2, null);
    } else if (this.loadCounter.element == 2) {
      this.deferred.offer(false);
    }
    // Returning true marks the image as handled, so Glide does not deliver it to the target.
    return true;
  }

  @Override
  public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException imageLoadException, Object obj, com.bumptech.glide.request.target.Target imageTarget, boolean z) {
    int i = this.loadCounter.element + 1;
    this.loadCounter.element = i;
    // Here, false is passed only when this failure is the second finished load. If a success makes
    // loadCounter 2 after a failure, onResourceReady passes false instead.
    if (i == 2) {
      this.deferred.offer(false);
    }
    // Returning true consumes the failure, so Glide does not pass it on to the target's failure
    // handling.
    return true;
  }

  public PreloadListener2(HarbourInterstitial interstitial, kotlin.jvm.internal.Ref.IntRef intRef, kotlinx.coroutines.channels.Channel deferred, kotlin.jvm.internal.Ref.IntRef intRef2, HarbourAdEntity.AdCreative adCreative) {
    this.owner = interstitial;
    this.loadCounter = intRef;
    this.deferred = deferred;
    this.readyCounter = intRef2;
    this.creative = adCreative;
  }
}
