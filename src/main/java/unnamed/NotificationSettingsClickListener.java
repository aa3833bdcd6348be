/*
 * Handles the two buttons of TurnOnNotificationFragment. Type 0 dismisses it and opens the system
 * notification settings page for this app; type 1 only dismisses it; other types throw a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.feedback.ui.TurnOnNotificationFragment;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NotificationSettingsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String packageName = null;
        int i = this.type;
        if (i == 0) {
            ((TurnOnNotificationFragment) this.target).dismiss();
            Intent intent = new Intent();
            // These strings are the platform's Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE values.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            Context context = ((TurnOnNotificationFragment) this.target).getContext();
            // With no context, the package extra is put as null.
            if (context != null) {
                packageName = context.getPackageName();
            }
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            ((TurnOnNotificationFragment) this.target).startActivity(intent);
        } else if (i == 1) {
            ((TurnOnNotificationFragment) this.target).dismiss();
        } else {
            throw null;
        }
    }
}
