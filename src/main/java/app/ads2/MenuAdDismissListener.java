/*
 * On ad dismissal, it unhooks itself from the activity's pending ad request, clears that request,
 * then closes the given drawer. A null drawer only skips the closing step.
 */
package app.ads2;

import com.miderex.vpnmaster.widget.DrawerLayout;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;

public final class MenuAdDismissListener extends AdListenerAdapter {
    public final BaseActivity activity;
    public final DrawerLayout menuView;

    public MenuAdDismissListener(BaseActivity activity, DrawerLayout menuView) {
        this.activity = activity;
        this.menuView = menuView;
    }

    @Override
    public void onDismiss() {
        AdItem adItem = BaseActivity.getAdRequest(this.activity);
        if (adItem != null) {
            adItem.removeListener(this);
        }
        BaseActivity.clearAdRequest(this.activity, null);
        DrawerLayout menuView = this.menuView;
        if (menuView != null) {
            menuView.closeDrawer();
        }
    }
}
