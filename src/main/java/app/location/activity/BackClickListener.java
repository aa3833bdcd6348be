/*
 * Click handler that closes a LocationActivity. When VpnManager reports a connection, it first
 * asks AdsRepository to show an ad. The shared VpnManager is created on demand under a lock on its
 * class.
 */
package app.location.activity;

import android.view.View;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import app.ads.AdsRepository;

import app.vpn.home.VpnManager;

public final class BackClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public BackClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                // Rechecked under the lock, so a thread that waited here keeps the instance
                // another thread stored.
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager = VpnManager.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(vpnManager);
        if (!vpnManager.isConnected()) {
            this.activity.finish();
            return;
        }
        AdsRepository.Companion.getInstance().showAd(null, 12);
        this.activity.finish();
    }
}
