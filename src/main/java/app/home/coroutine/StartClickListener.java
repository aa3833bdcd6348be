/*
 * Dialog button handler that reports a false connect result to the start view, then fetches one ad
 * whose dismissal is handled by StartDismissListener.
 */
package app.home.coroutine;

import app.home.coroutine.ButtonDialogFragment.ButtonListener;

public final class StartClickListener implements ButtonListener {
    public final ExitConfirmCoroutine host;

    public StartClickListener(ExitConfirmCoroutine exitConfirmCoroutine) {
        this.host = exitConfirmCoroutine;
    }

    @Override // app.home.coroutine.ButtonDialogFragment.ButtonListener
    public void onClick() {
        this.host.startView.onConnectResult(false);
        StartDismissListener startDismissListener = new StartDismissListener(this);
        HomeFragment homeFragment = this.host.homeFragment;
        // The returned item is kept in adItem so the dismiss listener can detach itself and clear
        // the field.
        homeFragment.adItem = homeFragment.getViewModel().adsRepository.fetchAdOnce(startDismissListener, 4);
    }
}
