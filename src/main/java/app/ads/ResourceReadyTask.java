/*
 * Runs on the IO dispatcher after ImageLoadListener's counter reaches 2 on a successful load. It
 * adds the creative's cid to the owner entity's loaded-cid list and stores the entity in the cache
 * under the loader's slot id. It then offers true on the listener's channel. With no entity, it
 * offers true and stores nothing.
 */
package app.ads;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.HarbourNativeAd$preloadResource$1$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class ResourceReadyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    // The listener supplies the loader (owner), the creative and the result channel (deferred).
    public final ImageLoadListener holder;

    public ResourceReadyTask(ImageLoadListener imageLoadListener, Continuation completion) {
        super(2, completion);
        this.holder = imageLoadListener;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResourceReadyTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ResourceReadyTask resourceReadyTask = new ResourceReadyTask(this.holder, completion);
        resourceReadyTask.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) resourceReadyTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool = Boolean.TRUE;
        CoroutineUtils.throwOnFailure(obj);
        // The entity is read when this task runs, not when the image finished, and it may be null.
        HarbourAdEntity harbourAdEntity = this.holder.owner.entity;
        if (harbourAdEntity != null) {
            ArrayList<Integer> loadCids = harbourAdEntity.getLoadCids();
            if (loadCids != null) {
                // The cid is added before replaceAd, so the entity handed to the cache already
                // includes it; a null list skips the add, but the entity is still replaced.
                loadCids.add(this.holder.creative.getCid());
            }
            NativeAdLoader owner = this.holder.owner;
            owner.cache.replaceAd(owner.slotId, harbourAdEntity);
            this.holder.deferred.offer(bool);
        } else {
            // True is offered in both branches, so whoever waits on the channel sees success even
            // when there was no entity to store.
            this.holder.deferred.offer(bool);
        }
        return Unit.INSTANCE;
    }
}
