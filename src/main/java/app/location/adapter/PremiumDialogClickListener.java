/*
 * When the user taps a button on the premium-server dialog, this listener passes the row's
 * selectedCity to the adapter's cityClickListener, exactly as a direct city click would.
 */
package app.location.adapter;

import app.home.coroutine.ButtonDialogFragment;

public final class PremiumDialogClickListener implements ButtonDialogFragment.ButtonListener {
    public final ServerListAdapter.CityViewHolder holder;

    public PremiumDialogClickListener(ServerListAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        holder.adapter.cityClickListener.invoke(holder.selectedCity);
    }
}
