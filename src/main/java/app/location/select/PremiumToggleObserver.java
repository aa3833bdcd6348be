/*
 * Pushes each Boolean from the ad repository's state LiveData into the rows attached to the
 * location list. It calls bindTryState on every ServerListAdapter.TrialViewHolder it finds. Before
 * the adapter is built the value is ignored, and rows bound later are not touched here.
 */
package app.location.select;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;

import app.location.adapter.ServerListAdapter;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PremiumToggleObserver<T> implements Observer<Boolean> {
    public final LocationSelectFragment fragment;

    public PremiumToggleObserver(LocationSelectFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onChanged(Boolean bool) {
        if (this.fragment.adapter != null) {
            RecyclerView recyclerView = (RecyclerView) this.fragment.getCachedView(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_select_location");
            // A null emission throws here before any row is updated.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            boolean booleanValue = bool.booleanValue();
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            // Indices run from 0 up to, but not including, the attached child count. For example,
            // 5 attached rows visit indices 0 to 4.
            IntIterator iterator = RangesKt.until(0, recyclerView.getChildCount()).iterator();
            while (iterator.hasNext()) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(iterator.nextInt()));
                if (!(viewHolder instanceof ServerListAdapter.TrialViewHolder)) {
                    // Non-trial holders are nulled so the cast below cannot fail.
                    viewHolder = null;
                }
                ServerListAdapter.TrialViewHolder trialViewHolder = (ServerListAdapter.TrialViewHolder) viewHolder;
                if (trialViewHolder != null) {
                    trialViewHolder.bindTryState(booleanValue);
                }
            }
        }
    }
}
