/*
 * Wraps another click listener so the dialog is dismissed before the wrapped listener runs. The
 * remaining fields are public and final and are set once by the constructor.
 */
package app.client.vpn.home.main.coroutine;

import android.view.View;

import app.home.coroutine.VpnPermissionDialog;

/**
 * The action button of a VPN permission dialog shown with the given image ratio, icon and texts:
 * the dialog closes, then the wrapped action runs.
 */
public final class PermissionActionListener implements View.OnClickListener {
    public final VpnPermissionDialog dialog;
    public final String imageRatio;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final View.OnClickListener action;

    public PermissionActionListener(VpnPermissionDialog dialog, String imageRatio, int iconRes, String title, String subtitle, View.OnClickListener action) {
        this.dialog = dialog;
        this.imageRatio = imageRatio;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // A dialog with no fragment manager is not dismissed. dismissAllowingStateLoss also works
        // after the state has been saved, where a plain dismiss would throw.
        if (this.dialog.getFragmentManager() != null) {
            this.dialog.dismissAllowingStateLoss();
        }
        // The wrapped action runs whether or not the dialog was dismissed.
        this.action.onClick(view);
    }
}
