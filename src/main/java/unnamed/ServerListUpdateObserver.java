/*
 * Observes a Long and updates the rows of the location list that LocationSelectFragment currently
 * shows. Type 0 writes the value, formatted by AppUtils.formatDuration, into each visible trial
 * row's time view, and refreshes the decoration of each visible city row. Type 1 ignores the value
 * and refreshes each trial row's progress bar. Neither type does anything until the fragment's
 * adapter is set.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;

import app.pool.AppUtils;
import app.location.adapter.ServerListAdapter;
import app.location.select.LocationSelectFragment;

public final class ServerListUpdateObserver<T> implements Observer {
    public final int type;
    public final Object owner;

    public ServerListUpdateObserver(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                Long l = (Long) obj;
                // This adapter check gates all the work. A value that arrives earlier is dropped
                // here.
                if (((LocationSelectFragment) this.owner).adapter != null) {
                    RecyclerView recyclerView = (RecyclerView) ((LocationSelectFragment) this.owner).getCachedView(R.id.rv_select_location);
                    // Unboxing makes a null value throw before any row is touched.
                    l.longValue();
                    // Only children currently attached to the RecyclerView are visited. Rows off
                    // screen are not updated by this loop.
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                        // Holders of other types become null and are skipped.
                        if (!(holder instanceof ServerListAdapter.TrialViewHolder)) {
                            holder = null;
                        }
                        ServerListAdapter.TrialViewHolder trialViewHolder = (ServerListAdapter.TrialViewHolder) holder;
                        if (trialViewHolder != null) {
                            trialViewHolder.progressBar.refresh();
                        }
                    }
                    return;
                }
                return;
            case 0:
                Long l2 = (Long) obj;
                if (((LocationSelectFragment) this.owner).adapter != null) {
                    RecyclerView recyclerView2 = (RecyclerView) ((LocationSelectFragment) this.owner).getCachedView(R.id.rv_select_location);
                    // Unboxed once before the loop, so every visible trial row shows the same
                    // formatted value.
                    long longValue = l2;
                    int childCount2 = recyclerView2.getChildCount();
                    for (int i = 0; i < childCount2; i++) {
                        RecyclerView.ViewHolder holder2 = recyclerView2.getChildViewHolder(recyclerView2.getChildAt(i));
                        ServerListAdapter.TrialViewHolder trialViewHolder2 = (ServerListAdapter.TrialViewHolder) (!(holder2 instanceof ServerListAdapter.TrialViewHolder) ? null : holder2);
                        if (trialViewHolder2 != null) {
                            trialViewHolder2.timeView.setText(AppUtils.formatDuration(longValue));
                        }
                        // Each holder is tested against both types, so one pass serves trial and
                        // city rows.
                        if (!(holder2 instanceof ServerListAdapter.CityViewHolder)) {
                            holder2 = null;
                        }
                        ServerListAdapter.CityViewHolder cityViewHolder = (ServerListAdapter.CityViewHolder) holder2;
                        if (cityViewHolder != null) {
                            cityViewHolder.refreshDecoration();
                        }
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
