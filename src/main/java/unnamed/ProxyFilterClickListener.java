/*
 * Handles two clicks on ProxyFilterActivity: type 0 finishes the activity and type 1 shows a new
 * ProxyFilterTipsFragment under that same tag; any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.filter.ui.ProxyFilterTipsFragment;

import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity;

public final class ProxyFilterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ProxyFilterClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((ProxyFilterActivity) this.target).finish();
        } else if (i == 1) {
            // Each click creates and shows a new tips fragment; nothing here checks for one
            // already shown.
            new ProxyFilterTipsFragment().show(((ProxyFilterActivity) this.target).getSupportFragmentManager(), "ProxyFilterTipsFragment");
        } else {
            throw null;
        }
    }
}
