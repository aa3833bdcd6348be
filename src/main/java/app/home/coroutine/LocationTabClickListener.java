/*
 * Dialog button listener that opens LocationActivity for a result under request code 2, passing
 * the extra currentItem set to 1.
 */
package app.home.coroutine;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

public final class LocationTabClickListener implements ButtonDialogFragment.ButtonListener {
    public final HomeFragment fragment;

    public LocationTabClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick() {
        ComponentActivity activity = this.fragment.getActivity();
        // A fragment with no activity, such as a detached one, makes the click do nothing.
        if (activity != null) {
            Intent intent = new Intent(this.fragment.getContext(), LocationActivity.class);
            intent.putExtra("currentItem", 1);
            activity.startActivityForResult(intent, 2);
        }
    }
}
