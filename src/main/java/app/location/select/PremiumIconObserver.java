/*
 * Reacts to a Long LiveData value by walking the rows attached to the server list's RecyclerView.
 * Holders other than FreeServersAdapter.CityViewHolder are ignored, and so are rows bound to a
 * non-premium city. Every other row gets the premium drawable id recorded in lastPing. Nothing
 * happens before the fragment's adapter exists.
 */
package app.location.select;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import app.location.adapter.FreeServersAdapter;
import app.datasource.ServerPrefs;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PremiumIconObserver<T> implements Observer<Long> {
    public final ServerListFragment fragment;

    public PremiumIconObserver(ServerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long l) {
        if (this.fragment.adapter != null) {
            RecyclerView recyclerView = (RecyclerView) this.fragment.getViewById(R.id.rv_select_location);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_select_location");
            // The emitted number does not affect which rows are touched.
            Intrinsics.checkNotNullExpressionValue(l, "it");
            l.longValue();
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            // getChildCount covers only the views currently laid out, so rows scrolled off screen
            // or recycled are not updated here.
            IntIterator iterator = RangesKt.until(0, recyclerView.getChildCount()).iterator();
            while (iterator.hasNext()) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(iterator.nextInt()));
                // Holders of any other type yield null and are skipped.
                FreeServersAdapter.CityViewHolder cityViewHolder = !(viewHolder instanceof FreeServersAdapter.CityViewHolder) ? null : (FreeServersAdapter.CityViewHolder) viewHolder;
                if (cityViewHolder != null) {
                    CityAndServersVo2 cityAndServersVo2 = cityViewHolder.selectedCity;
                    if (cityAndServersVo2 != null && !cityAndServersVo2.isPremium()) {
                        continue;
                    }
                    ServerPrefs.Companion.getPremiumRemaining();
                    // premium (or not yet bound) rows switch to the premium icon
                    if (R.drawable.ic_premium != cityViewHolder.lastPing) {
                        cityViewHolder.lastPing = R.drawable.ic_premium;
                    }
                }
            }
        }
    }
}
