/*
 * Renders the fetched price list on the fragment's screen as a one-shot coroutine body, launched
 * on the main dispatcher by the fragment's SKU observer. Every view is read through the observer's
 * host fragment and its view cache. The body first tears down the countdown UI if it is still
 * marked as shown, then gives the list view a vertical layout and an adapter over a sorted copy of
 * the SKU list. There is no suspension point, so one call to invokeSuspend does all the work.
 */
package app.pay.fragment.vip;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import unnamed.SortComparator;

import app.ads.CoroutineUtils;
import pay.ui.price.PriceListAdapter;
import kotlin.collections.CollectionsKt;

/* compiled from: VipPriceListFragment.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.pay.ui.fragment.VipPriceListFragment$skuDetailsObservable$1$1", f = "VipPriceListFragment.kt", l = {}, m = "invokeSuspend")
public final class PriceListRenderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the scope argument in create and invoke; the render body does not read it.
    public CoroutineScope coroutineScope;
    // Gives access to the host fragment through its host field; every view lookup below goes
    // through that fragment's cache.
    public final VipPriceListFragment.PriceListObserver observer;
    // SKU details delivered to the observer, which only launches this coroutine with a non-null,
    // non-empty list.
    public final List skuDetailsList;

    // Builds a fresh instance bound to the given continuation and runs the body at once, so each
    // launch works on its own instance with the same observer and list.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        PriceListRenderCoroutine priceListRenderCoroutine = new PriceListRenderCoroutine(this.observer, this.skuDetailsList, completion);
        priceListRenderCoroutine.coroutineScope = (CoroutineScope) obj;
        return priceListRenderCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure, before any view is touched.
        CoroutineUtils.throwOnFailure(obj);
        VipPriceListFragment vipPriceListFragment = this.observer.host;
        // While the countdown is still marked as shown, it is stopped, both countdown layouts are
        // hidden (8 is GONE) and the list is made visible (0 is VISIBLE); clearing the flag keeps
        // a later delivery from repeating this.
        if (vipPriceListFragment.priceListShown) {
            ObjectAnimator objectAnimator = vipPriceListFragment.rotationAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            ConstraintLayout constraintLayout = (ConstraintLayout) this.observer.host._$_findCachedViewById(R.id.countdown_layout_2);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(8);
            }
            ConstraintLayout constraintLayout2 = (ConstraintLayout) this.observer.host._$_findCachedViewById(R.id.countdown_layout_1);
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(8);
            }
            RecyclerView recyclerView = (RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv);
            if (recyclerView != null) {
                recyclerView.setVisibility(0);
            }
            this.observer.host.priceListShown = false;
        }
        // If the list view cannot be found, for example because the fragment's view was destroyed
        // before this ran on the main thread, nothing is rendered; without this return the
        // not-null check further down would throw.
        if (((RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv)) == null) {
            return Unit.INSTANCE;
        }
        RecyclerView recyclerView2 = (RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv);
        // The bottom purchase button appears only while the list is visible.
        if (recyclerView2 != null && recyclerView2.getVisibility() == 0) {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) this.observer.host._$_findCachedViewById(R.id.vip_purchase_btn_bottom);
            if (constraintLayout3 != null) {
                constraintLayout3.setVisibility(0);
            }
        }
        RecyclerView recyclerView3 = (RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv);
        if (recyclerView3 != null) {
            this.observer.host.getContext();
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.observer.host.getContext(), 1, false);
            recyclerView3.setLayoutManager(linearLayoutManager);
        }
        // Sorts into a new mutable list with the given comparator, so the observed list keeps its
        // own order.
        List sortedList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(this.skuDetailsList, new SortComparator(16)));
        RecyclerView recyclerView4 = (RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView4, "price_list_rv");
        PriceListAdapter priceListAdapter = new PriceListAdapter(sortedList, recyclerView4);
        RecyclerView recyclerView5 = (RecyclerView) this.observer.host._$_findCachedViewById(R.id.price_list_rv);
        if (recyclerView5 != null) {
            recyclerView5.setAdapter(priceListAdapter);
        }
        ImageView imageView = (ImageView) this.observer.host._$_findCachedViewById(R.id.iv_fail_retry);
        // Makes the retry icon visible unless it already is; when the icon is missing, the second
        // lookup also finds nothing and the step is skipped.
        if (imageView == null || imageView.getVisibility() != 0) {
            ImageView imageView2 = (ImageView) this.observer.host._$_findCachedViewById(R.id.iv_fail_retry);
            if (imageView2 != null) {
                imageView2.setVisibility(0);
            }
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches the scope and continuation arguments of invoke.
    public PriceListRenderCoroutine(VipPriceListFragment.PriceListObserver priceListObserver, List list, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.observer = priceListObserver;
        this.skuDetailsList = list;
    }

    // Works like invoke but returns the new instance without running it, for the coroutine
    // machinery to start.
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        PriceListRenderCoroutine priceListRenderCoroutine = new PriceListRenderCoroutine(this.observer, this.skuDetailsList, completion);
        priceListRenderCoroutine.coroutineScope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) priceListRenderCoroutine;
    }
}
