/*
 * Puts the VPN service into the foreground with a custom-layout notification, then starts two
 * update jobs on Dispatchers.IO. It takes the service and its tap-through PendingIntent from the
 * HandleConnectionCoroutine that created it, builds a NotificationCompat builder with a normal and
 * an expanded RemoteViews, and posts the result under BaseVpnService.notificationId. The builder,
 * both views and the built notification are wrapped in Ref holders and passed to
 * NotificationUpdateCoroutine, so that job works on these same objects. The two launched jobs are
 * stored on the service as cleanupJob and stopJob.
 */
package app.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.widget.RemoteViews;

import com.miderex.vpnmaster.AppVpnService;
import com.miderex.vpnmaster.R;

import app.ads.CoroutineUtils;
import app.main.NotificationUpdateCoroutine;
import app.main.NotificationUpdater;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.core.BaseVpnService$handleConnection$1$5", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class NotificationSetupTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  // Holds the coroutine scope given to create or invoke; invokeSuspend does not read it.
  public kotlinx.coroutines.CoroutineScope p$;
  public final HandleConnectionCoroutine handleConnectionCoroutine;

  public NotificationSetupTask(HandleConnectionCoroutine handleConnectionCoroutine, kotlin.coroutines.Continuation gVar) {
    super(2, gVar);
    this.handleConnectionCoroutine = handleConnectionCoroutine;
  }


  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
    // Each create call returns a new task bound to the same HandleConnectionCoroutine and the
    // given completion.
    Intrinsics.checkNotNullParameter(gVar, "completion");
    NotificationSetupTask handleConnectionCoroutine1Block5 = new NotificationSetupTask(this.handleConnectionCoroutine, gVar);
    handleConnectionCoroutine1Block5.p$ = (kotlinx.coroutines.CoroutineScope) obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) handleConnectionCoroutine1Block5;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Builds a fresh task and runs its body right away on the calling thread, then returns Unit.
    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
    Intrinsics.checkNotNullParameter(completion, "completion");
    NotificationSetupTask task = new NotificationSetupTask(this.handleConnectionCoroutine, completion);
    task.p$ = (kotlinx.coroutines.CoroutineScope) obj;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the value the coroutine was resumed with is a failure.
    CoroutineUtils.throwOnFailure(obj);
    BaseVpnService baseVpnService = this.handleConnectionCoroutine.service;
    PendingIntent pendingIntent = baseVpnService.mainPendingIntent;
    AppVpnService appVpnService = (AppVpnService) baseVpnService;
    Objects.requireNonNull(appVpnService);
    // The builder, the two layouts and the notification are shared with the update coroutine
    kotlin.jvm.internal.Ref.ObjectRef qVar = new kotlin.jvm.internal.Ref.ObjectRef<>();
    androidx.core.app.NotificationCompat.Builder pVar;
    // Notification channels exist only from Android 8.0 (API 26), so the channel is created first
    // on those versions. Both branches then build the same builder.
    if (Build.VERSION.SDK_INT >= 26) {
      appVpnService.createNotificationChannel(true);
      pVar = new androidx.core.app.NotificationCompat.Builder(appVpnService, "sailing service");
    } else {
      pVar = new androidx.core.app.NotificationCompat.Builder(appVpnService, "sailing service");
    }
    qVar.element = pVar;
    kotlin.jvm.internal.Ref.ObjectRef qVar2 = new kotlin.jvm.internal.Ref.ObjectRef<>();
    qVar2.element = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification);
    kotlin.jvm.internal.Ref.ObjectRef qVar3 = new kotlin.jvm.internal.Ref.ObjectRef<>();
    qVar3.element = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_shortcut);
    androidx.core.app.NotificationCompat.Builder pVar3 = (androidx.core.app.NotificationCompat.Builder) qVar.element;
    if (pVar3 != null) {
      pVar3.setSmallIcon(R.drawable.ic_launcher_white);
      pVar3.setContentIntent(pendingIntent);
      pVar3.setContentTitle(appVpnService.getString(R.string.harbour));
      pVar3.setContentText(appVpnService.getString(R.string.go_connect));
      pVar3.setPriority(1);
      // layout_shortcut is used for the expanded view and layout_notification for the normal view.
      pVar3.setCustomBigContentView((RemoteViews) qVar3.element);
      pVar3.setCustomContentView((RemoteViews) qVar2.element);
    }
    kotlin.jvm.internal.Ref.ObjectRef qVar4 = new kotlin.jvm.internal.Ref.ObjectRef<>();
    androidx.core.app.NotificationCompat.Builder pVar5 = (androidx.core.app.NotificationCompat.Builder) qVar.element;
    Notification notification = pVar5 != null ? pVar5.build() : null;
    qVar4.element = notification;
    if (notification != null) {
      notification.flags = 2;
    }
    // Uses the same static id as the notification shown by BaseVpnService, so this replaces that
    // notification rather than adding one.
    appVpnService.startForeground(BaseVpnService.notificationId, notification);
    GlobalScope l1Var = GlobalScope.INSTANCE;
    kotlinx.coroutines.CoroutineDispatcher g0Var = kotlinx.coroutines.Dispatchers.getIO();
    appVpnService.cleanupJob = CoroutineUtils.launch(l1Var, g0Var, null, new NotificationUpdater(appVpnService, null), 2, null);
    // NotificationUpdateCoroutine gets the builder, both views, the PendingIntent and the
    // notification holder, along with the values 60 and 300.
    appVpnService.stopJob = CoroutineUtils.launch(l1Var, g0Var, null, new NotificationUpdateCoroutine(appVpnService, 60, qVar, 300, qVar2, qVar3, pendingIntent, qVar4, null), 2, null);
    return kotlin.Unit.INSTANCE;
  }
}
