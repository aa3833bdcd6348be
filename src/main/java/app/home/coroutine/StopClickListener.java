/*
 * Stop-button handler: it turns off the ad repository's enabled flag and posts a
 * ViewAttachRunnable for the start view to the shared handler. It then fetches one ad whose
 * dismissal is handled by StopDismissListener.
 */
package app.home.coroutine;

import app.ads.AdsRepository;
import app.datasource.ServerPrefs;
import app.ui.animation.ViewAttachRunnable;

import com.miderex.vpnmaster.widget.StartView2;

import app.home.coroutine.ButtonDialogFragment.ButtonListener;

public final class StopClickListener implements ButtonListener {
    public final ExitConfirmCoroutine host;

    public StopClickListener(ExitConfirmCoroutine exitConfirmCoroutine) {
        this.host = exitConfirmCoroutine;
    }

    @Override // app.home.coroutine.ButtonDialogFragment.ButtonListener
    public void onClick() {
        // The previous value returned by getAndSet is ignored, so this acts as a plain set to
        // false.
        AdsRepository.Companion.getInstance().enabled.getAndSet(false);
        StartView2 startView2 = this.host.startView;
        ServerPrefs.instance.getHandler().post(new ViewAttachRunnable(startView2));
        StopDismissListener stopDismissListener = new StopDismissListener(this);
        HomeFragment homeFragment = this.host.homeFragment;
        // The ad item is stored on the fragment so StopDismissListener can remove itself from it
        // and clear it.
        homeFragment.adItem = homeFragment.getViewModel().adsRepository.fetchAdOnce(stopDismissListener, 4);
    }
}
