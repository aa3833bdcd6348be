/*
 * Answers in three steps. If notifications are off app-wide, the answer is false. On API 26 and
 * above, the channel's importance decides. Below 26 there are no channels, so the answer is true.
 */
package app.datasource.status;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the VPN status notification can be shown: notifications are on for the app and its
 * channel is not blocked. The channel is created (low importance, as the VPN service makes it)
 * when it does not exist yet.
 */
public final class VpnStatusChecker {
    private VpnStatusChecker() {
    }

    public static boolean isVpnRunning(Context context, String channelId, String channelName) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing NotificationManager is treated as unable to show the notification.
            if (manager == null) {
                return false;
            }
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                // A missing channel is created at low importance. A fresh channel is never
                // IMPORTANCE_NONE, so this path always returns true.
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            // A user who blocks the channel leaves it at IMPORTANCE_NONE, which gives false.
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
