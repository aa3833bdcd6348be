/*
 * Glide request listener shared by the two resource requests of one creative. It counts the
 * finished requests and the successful ones in shared int holders. When both requests succeed, it
 * launches an IO coroutine that records the creative and signals true. When both have finished but
 * one failed, it offers false on the result channel.
 */
package app.ads;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.GlobalScope;

public final class ResourceLoadListener implements RequestListener {
  public final NativeAdLoader ad;
  
  /**
   * Incremented on every finished request, whether it succeeded or failed; the value 2 means both
   * requests are done.
   */
  public final Ref.IntRef resourceCount;
  
  public final kotlinx.coroutines.channels.Channel result;
  
  /**
   * Incremented only on success. Traces: ready then ready leads to the launch, and ready then fail
   * leads onLoadFailed to offer false.
   */
  public final Ref.IntRef resourceReadyCount;
  
  public final HarbourAdEntity.AdCreative creative;
  
  public ResourceLoadListener(NativeAdLoader ad, Ref.IntRef resourceCount, kotlinx.coroutines.channels.Channel result, Ref.IntRef resourceReadyCount, HarbourAdEntity.AdCreative creative) {
    this.ad = ad;
    this.resourceCount = resourceCount;
    this.result = result;
    this.resourceReadyCount = resourceReadyCount;
    this.creative = creative;
  }
  
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    this.resourceCount.element++;
    // both resources are ready: record the creative and finish on a coroutine
    if (++this.resourceReadyCount.element == 2) {
      CoroutineUtils.launch$default(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new PreloadReadyContinuation3(this, null), 2, null);
    } else if (this.resourceCount.element == 2) {
      // the other load failed earlier, so this second finished load reports false
      this.result.offer(Boolean.FALSE);
    } 
    // Returning true stops Glide from calling the target's own callbacks.
    return true;
  }
  
  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    // Fail then ready reaches 2 in onResourceReady instead. Fail then fail offers false here, on
    // the second failure.
    if (++this.resourceCount.element == 2) {
      this.result.offer(Boolean.FALSE);
    } 
    return true;
  }
}
