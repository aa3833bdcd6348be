/*
 * Dialog button listener whose action depends on the connected flag fixed at construction: when
 * false it opens LocationActivity for a result under request code 2, when true it calls
 * onConnectingChanged(true) on the supplied start view.
 */
package app.home.coroutine;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import com.miderex.vpnmaster.widget.StartView2;

public final class ServerSelectClickListener implements ButtonDialogFragment.ButtonListener {
    public final HomeFragment fragment;

    public final boolean connected;

    public final StartView2 startView;

    public ServerSelectClickListener(HomeFragment homeFragment, boolean z, StartView2 startView2) {
        this.fragment = homeFragment;
        this.connected = z;
        this.startView = startView2;
    }

    @Override
    public void onClick() {
        // The flag is not re-read, so a later change in connection state does not alter the click.
        if (!this.connected) {
            ComponentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.startActivityForResult(new Intent(this.fragment.getContext(), LocationActivity.class), 2);
                return;
            }
            return;
        }
        this.startView.onConnectingChanged(true);
    }
}
