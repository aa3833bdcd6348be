/*
 * Coroutine step run after both image resources of a creative have loaded. It records the
 * creative's id on the loader's entity, stores the entity back in the loader's cache under its
 * slot, and reports success on the result channel. If the loader has no entity it still reports
 * success. invoke repeats the same steps inline instead of going through create.
 */
package app.ads;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourNativeAd$preloadResource$2$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class PreloadReadyContinuation3 extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final ResourceLoadListener listener;

  @Override
  public final Object invokeSuspend(Object result) {
    Boolean done = Boolean.TRUE;
    CoroutineUtils.throwOnFailure(result);
    ResourceLoadListener listener = this.listener;
    // The entity is read from the loader reached through the listener, so this coroutine sees
    // whichever entity the loader holds when it runs.
    HarbourAdEntity entity = listener.ad.entity;
    if (entity != null) {
      ArrayList<Integer> loadCids = entity.getLoadCids();
      if (loadCids != null)
        loadCids.add(this.listener.creative.getCid());
      NativeAdLoader ad = this.listener.ad;
      // replaceAd stores the updated entity under the loader's slot id, so later reads from the
      // cache see the newly recorded creative id.
      ad.cache.replaceAd(ad.slotId, entity);
      // true is offered in both branches, so the waiting side learns only that loading finished,
      // not whether an entity was present.
      this.listener.result.offer(done);
    } else {
      listener.result.offer(done);
    } 
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // invoke performs the body directly with the listener captured here and returns Unit. It only
    // reads the completion's context and never uses the scope value.
    Unit unit = Unit.INSTANCE;
    Continuation continuation = (Continuation)completion;
    Intrinsics.checkNotNullParameter(continuation, "completion");
    ResourceLoadListener listener = this.listener;
    continuation.getContext();
    Boolean done = Boolean.TRUE;
    CoroutineUtils.throwOnFailure(unit);
    HarbourAdEntity entity = listener.ad.entity;
    if (entity != null) {
      ArrayList<Integer> loadCids = entity.getLoadCids();
      if (loadCids != null)
        loadCids.add(listener.creative.getCid());
      NativeAdLoader ad = listener.ad;
      ad.cache.replaceAd(ad.slotId, entity);
      listener.result.offer(done);
    } else {
      listener.result.offer(done);
    } 
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    PreloadReadyContinuation3 preloadReadyContinuation3 = new PreloadReadyContinuation3(this.listener, (Continuation)completion);
    preloadReadyContinuation3.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)preloadReadyContinuation3;
  }

  public PreloadReadyContinuation3(ResourceLoadListener listener, Continuation completion) {
    super(2, completion);
    this.listener = listener;
  }
}
