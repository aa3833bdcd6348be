/*
 * Holds the home fragment and passes every click to its static startConnect, ignoring the clicked
 * view, so each tap calls it again.
 */
package app.client.vpn.home.main.coroutine;

import android.view.View;

import app.home.coroutine.HomeFragment;

/**
 * The "allow" action of the VPN permission dialog: starts the connection again, which asks for
 * the VPN consent once more.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PermissionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.startConnect(this.fragment);
    }
}
