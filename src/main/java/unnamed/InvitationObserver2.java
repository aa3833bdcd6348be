/*
 * Passes invitation updates from a LiveData source to the home screen's view model, with the
 * behaviour set by a fixed kind code. Kind 0 posts every update to the view model's
 * invitationEvents. Kind 1 sets invitationInfo while the app is in the foreground. Otherwise kind
 * 1 builds a custom system notification that opens the share screen and posts it. The presenter
 * must be a HomeViewModelInitAction, because both paths read its viewModel and kind 1 also reads
 * its application.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import app.vpn.BaseApp;
import app.datasource.notification.NotificationChannels;
import app.datasource.notification.NotificationColors;
import app.vpn.home.HomeViewModelInitAction;
import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.slider.model.InvitationInfo;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InvitationObserver2<T> implements androidx.lifecycle.Observer {
	public final int kind;
	public final Object presenter;

	public InvitationObserver2(int i, Object presenter1) {
		this.kind = i;
		this.presenter = presenter1;
	}

	@Override
	public final void onChanged(Object v) {
		int i = this.kind;
		if (i == 0) {
			// postValue lets this path run from any thread, and observers get the value later on
			// the main thread.
			InvitationInfo invitationInfo = (InvitationInfo) v;
			((HomeViewModelInitAction) this.presenter).viewModel.invitationEvents.postValue(invitationInfo);
		} else if (i == 1) {
			InvitationInfo invitationInfo = (InvitationInfo) v;
			AppApplication.Companion appCompanion = AppApplication.Companion;
			// The static foreground flag is read again for each update, so two updates from the
			// same source can take different paths.
			if (AppApplication.isForeground) {
				((HomeViewModelInitAction) this.presenter).viewModel.invitationInfo.setValue(invitationInfo);
			} else {
				// App is in background: show a system notification for the new invitees instead
				NotificationChannels channels = NotificationChannels.INSTANCE;
				Context context = ((HomeViewModelInitAction) this.presenter).application;
				int invitees = invitationInfo.getInvitees();
				Intrinsics.checkNotNullParameter(context, "context");
				androidx.core.app.NotificationCompat.Builder builder;
				// Notification channels exist only from API 26, so only that branch creates the
				// channel; both branches then build the same way with the same channel id.
				if (Build.VERSION.SDK_INT >= 26) {
					NotificationChannels.createChannel$default(channels, "sailing service new invitees", "VPN new invitees", 0, 0, 12);
					builder = new androidx.core.app.NotificationCompat.Builder(context, "sailing service new invitees");
				} else {
					builder = new androidx.core.app.NotificationCompat.Builder(context, "sailing service new invitees");
				}
				String packageName = context.getPackageName();
				RemoteViews views = new RemoteViews(packageName, R.layout.notification_new_invitees);
				NotificationColors colors = NotificationColors.from(context);
				views.setTextColor(R.id.tv_notification_title, colors.titleColor);
				views.setTextColor(R.id.tv_notification_content, colors.contentColor);
				Object[] formatArgs = new Object[1];
				String count = String.valueOf(invitees);
				// Builds the count phrase with a plural word: 1 gives "1 person", 3 gives "3
				// people", and 0 gives "0 people".
				formatArgs[0] = new StringBuilder().append(count).append(invitees == 1 ? " person" : " people").toString();
				views.setTextViewText(R.id.tv_notification_content, context.getString(R.string.rewarded_new_invitees, formatArgs));
				Context appContext = BaseApp.appContext;
				Intent intent = new Intent(appContext, ShareActivity.class);
				intent.setFlags(872415232);
				// A random request code makes each call produce its own PendingIntent instead of
				// matching an earlier one built from an equal intent.
				PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.appContext, kotlin.random.Random.Default.nextInt(), intent, 0);
				builder.setSmallIcon(R.drawable.ic_notify_invite);
				builder.setContentIntent(pendingIntent);
				builder.setContent(views);
				Notification notification = builder.build();
				if (notification != null) {
					notification.flags = 16;
				}
				NotificationManager manager = BaseApp.getNotificationManager();
				if (manager != null) {
					// Every notification here uses the same shared id, so a new one replaces any
					// earlier one still showing; with no manager, nothing is posted.
					manager.notify(NotificationChannels.notificationId, notification);
				}
			}
		} else {
			// Any kind other than 0 or 1 throws a NullPointerException.
			throw null;
		}
	}
}
