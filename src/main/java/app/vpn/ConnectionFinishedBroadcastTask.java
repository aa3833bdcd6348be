/*
 * Delivers a finished-connection report (traffic, proxy, duration, timestamp) to each client
 * callback registered on a BaseVpnService, as a coroutine body. The constructor captures the
 * report, create copies it onto a new continuation together with the launching scope, and invoke
 * runs that copy's invokeSuspend at once. The broadcast holds the lock on service.callbacks from
 * beginBroadcast to finishBroadcast, so it cannot interleave with the other broadcast tasks that
 * lock the same object.
 */
package app.vpn;

import android.os.DeadObjectException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.miderex.core.BaseVpnService$onConnectionFinished$1",
   f = "BaseVpnService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ConnectionFinishedBroadcastTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final BaseVpnService service;
   public final Traffic traffic;
   public final Proxy proxy;
   public final int duration;
   public final long timestamp;

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineUtils.throwOnFailure($result);
      // The lock covers the whole begin, iterate, cleanup and finish sequence, so a second
      // broadcast on the same list cannot start before this one's finishBroadcast.
      synchronized (this.service.callbacks) {
         int index = 0;
         int length;
         try {
            // If beginBroadcast throws, length falls to 0 and the loop is skipped, but
            // unregisterAllCallbacks and finishBroadcast below still run.
            length = this.service.callbacks.beginBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
            length = 0;
         }

         for (; index < length; index++) {
            VpnServiceCallback callback = this.service.callbacks.getBroadcastItem(index);
            if (callback != null) {
               try {
                  callback.onConnectionFinished(this.traffic, this.proxy, this.duration, this.timestamp);
               } catch (DeadObjectException e) {
                  int notificationId = BaseVpnService.notificationId;
                  this.service.registeredCallbacks.add(callback);
               } catch (Exception e) {
                  int notificationId = BaseVpnService.notificationId;
               }
            }
         }

         // Runs after every client has been tried and before finishBroadcast, while the broadcast
         // is still open and the lock is still held.
         BaseVpnService.unregisterAllCallbacks(this.service);

         try {
            this.service.callbacks.finishBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
         }
      }

      return Unit.INSTANCE;
   }

   public ConnectionFinishedBroadcastTask(BaseVpnService service, Traffic traffic, Proxy proxy, int duration, long timestamp, Continuation completion) {
      super(2, completion);
      this.service = service;
      this.traffic = traffic;
      this.proxy = proxy;
      this.duration = duration;
      this.timestamp = timestamp;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      ConnectionFinishedBroadcastTask task = new ConnectionFinishedBroadcastTask(this.service, this.traffic, this.proxy, this.duration, this.timestamp, completion);
      task.scope = (CoroutineScope) value;
      return (Continuation<Unit>) (Continuation) task;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Builds a fresh task for this call instead of reusing this instance, then runs its body
      // synchronously with Unit as the resume value; Unit is returned whatever the body does.
      ConnectionFinishedBroadcastTask task = (ConnectionFinishedBroadcastTask) (Object) this.create(value, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
}
