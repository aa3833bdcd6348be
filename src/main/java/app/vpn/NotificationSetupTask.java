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

import d2.v.b.j;

import e2.a.l1;

import java.util.Objects;

/**
 * This coroutine step puts the service in the foreground with its notification, then starts the
 * cleanup job and the periodic notification update job.
 */
@d2.s.r.a.e(c = "com.miderex.core.BaseVpnService$handleConnection$1$5", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class NotificationSetupTask extends d2.s.r.a.h implements d2.v.a.p {
  public e2.a.k0 p$;
  public final HandleConnectionCoroutine handleConnectionCoroutine;

  public NotificationSetupTask(HandleConnectionCoroutine handleConnectionCoroutine, d2.s.g gVar) {
    super(2, gVar);
    this.handleConnectionCoroutine = handleConnectionCoroutine;
  }


  @Override
  public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> gVar) {
    j.e(gVar, "completion");
    NotificationSetupTask handleConnectionCoroutine1Block5 = new NotificationSetupTask(this.handleConnectionCoroutine, gVar);
    handleConnectionCoroutine1Block5.p$ = (e2.a.k0) obj;
    return (d2.s.g<d2.o>) (d2.s.g) handleConnectionCoroutine1Block5;
  }

  @Override
  public final Object g(Object obj, Object obj2) {
    d2.s.g completion = (d2.s.g) obj2;
    j.e(completion, "completion");
    NotificationSetupTask task = new NotificationSetupTask(this.handleConnectionCoroutine, completion);
    task.p$ = (e2.a.k0) obj;
    d2.o unit = d2.o.a;
    task.k(unit);
    return unit;
  }

  @Override
  public final Object k(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    BaseVpnService baseVpnService = this.handleConnectionCoroutine.service;
    PendingIntent pendingIntent = baseVpnService.mainPendingIntent;
    AppVpnService appVpnService = (AppVpnService) baseVpnService;
    Objects.requireNonNull(appVpnService);
    // The builder, the two layouts and the notification are shared with the update coroutine
    d2.v.b.q qVar = new d2.v.b.q<>();
    y1.i.b.p pVar;
    // Notification channels exist only from API 26, so the channel is created only there. Older
    // versions ignore the channel id given to the builder.
    if (Build.VERSION.SDK_INT >= 26) {
      appVpnService.createNotificationChannel(true);
      pVar = new y1.i.b.p(appVpnService, "sailing service");
    } else {
      pVar = new y1.i.b.p(appVpnService, "sailing service");
    }
    qVar.a = pVar;
    d2.v.b.q qVar2 = new d2.v.b.q<>();
    qVar2.a = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification);
    d2.v.b.q qVar3 = new d2.v.b.q<>();
    qVar3.a = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_shortcut);
    y1.i.b.p pVar3 = (y1.i.b.p) qVar.a;
    if (pVar3 != null) {
      pVar3.q.icon = R.drawable.ic_launcher_white;
      pVar3.f = pendingIntent;
      pVar3.d(appVpnService.getString(R.string.harbour));
      pVar3.c(appVpnService.getString(R.string.go_connect));
      pVar3.g = 1;
      pVar3.m = (RemoteViews) qVar3.a;
      pVar3.n = (RemoteViews) qVar2.a;
    }
    d2.v.b.q qVar4 = new d2.v.b.q<>();
    y1.i.b.p pVar5 = (y1.i.b.p) qVar.a;
    Notification notification = pVar5 != null ? pVar5.a() : null;
    qVar4.a = notification;
    if (notification != null) {
      // Assigning 2, which is FLAG_ONGOING_EVENT, replaces every flag the builder set rather than
      // adding to them.
      notification.flags = 2;
    }
    // The shared static id lets the update coroutine replace this notification instead of posting
    // a second one.
    appVpnService.startForeground(BaseVpnService.notificationId, notification);
    l1 l1Var = l1.a;
    e2.a.g0 g0Var = e2.a.v0.b;
    appVpnService.cleanupJob = CoroutineUtils.launch(l1Var, g0Var, null, new NotificationUpdater(appVpnService, null), 2, null);
    appVpnService.stopJob = CoroutineUtils.launch(l1Var, g0Var, null, new NotificationUpdateCoroutine(appVpnService, 60, qVar, 300, qVar2, qVar3, pendingIntent, qVar4, null), 2, null);
    return d2.o.a;
  }
}
