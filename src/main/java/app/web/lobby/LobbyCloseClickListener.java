/*
 * Dialog button handler that, when clicked, calls the game lobby activity's exit handler supplied
 * at construction and does nothing else.
 */
package app.web.lobby;

import com.miderex.vpnmaster.html.activity.GameLobbyActivity;

import app.home.coroutine.ButtonDialogFragment.ButtonListener;

public final class LobbyCloseClickListener implements ButtonListener {
    public final GameLobbyActivity.ExitHandler exitHandler;

    public LobbyCloseClickListener(GameLobbyActivity.ExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }

    @Override // app.home.coroutine.ButtonDialogFragment.ButtonListener
    public void onClick() {
        this.exitHandler.exit();
    }
}
