/*
 * Dialog button handler whose click performs no action at all.
 */
package app.web.lobby;

import app.home.coroutine.ButtonDialogFragment.ButtonListener;

public final class LobbyEmptyClickListener implements ButtonListener {
    @Override // app.home.coroutine.ButtonDialogFragment.ButtonListener
    public void onClick() {
    }
}
