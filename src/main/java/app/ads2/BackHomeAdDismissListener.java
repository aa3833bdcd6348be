/*
 * On ad dismissal, it unhooks itself from the activity's pending ad request and then clears that
 * request, so the activity holds no ad afterwards.
 */
package app.ads2;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;

public final class BackHomeAdDismissListener extends AdListenerAdapter {
    public final BaseActivity activity;

    public BackHomeAdDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AdItem adItem = BaseActivity.getAdRequest(this.activity);
        if (adItem != null) {
            adItem.removeListener(this);
        }
        BaseActivity.clearAdRequest(this.activity, null);
    }
}
