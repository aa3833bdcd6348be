/*
 * Ad listener that, on dismissal, detaches itself from the home fragment's current ad item and
 * clears that field.
 */
package app.home.coroutine;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;

public final class StartDismissListener extends AdListenerAdapter {
    public final StartClickListener parent;

    public StartDismissListener(StartClickListener startClickListener) {
        super();
        this.parent = startClickListener;
    }

    @Override // app.ads.AdListenerAdapter
    public void onDismiss() {
        AdItem adItem = this.parent.host.homeFragment.adItem;
        if (adItem != null) {
            // If no ad item is stored, the field is still set to null below.
            adItem.removeListener(this);
        }
        this.parent.host.homeFragment.adItem = null;
    }
}
