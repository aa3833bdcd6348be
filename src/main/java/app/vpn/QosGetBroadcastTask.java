/*
 * Broadcasts the QoS results for one target to each client callback registered on a
 * BaseVpnService, as a coroutine body. The target string and list are captured at construction and
 * passed unchanged to every client. invoke performs the broadcast inline on this instance, while
 * invokeSuspend does it for a copy made by create. Both hold the lock on service.callbacks across
 * beginBroadcast, the per-client calls, unregisterAllCallbacks and finishBroadcast. A dead client
 * is recorded in registeredCallbacks; any other client error is ignored so the rest are still
 * reached.
 */
package app.vpn;

import android.os.DeadObjectException;

import java.util.List;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.miderex.core.BaseVpnService$onQosGet$1",
   f = "BaseVpnService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class QosGetBroadcastTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final BaseVpnService service;
   public final String target;
   // Raw List handed in by the constructor; every client receives this same reference, and a
   // VpnServiceCallbackProxy client marshals it with writeTypedList.
   public final List qosList;

   public QosGetBroadcastTask(BaseVpnService service, String target, List qosList, Continuation completion) {
      super(2, completion);
      this.service = service;
      this.target = target;
      this.qosList = qosList;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      // The copy keeps the same service, target and list, binds to the new continuation and stores
      // the scope argument.
      QosGetBroadcastTask task = new QosGetBroadcastTask(this.service, this.target, this.qosList, completion);
      task.scope = (CoroutineScope) value;
      return (Continuation<Unit>) (Continuation) task;
   }

   // Runs the broadcast directly with the captured service, target and list
   @Override
   public final Object invoke(Object value, Object continuation) {
      Unit unit = Unit.INSTANCE;
      Continuation completion = (Continuation) continuation;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      BaseVpnService service = this.service;
      String target = this.target;
      List qosList = this.qosList;
      completion.getContext();
      CoroutineScope coroutineScope = (CoroutineScope) value;
      CoroutineUtils.throwOnFailure(unit);
      service.sessionPort = service.sessionPort;
      // Lock held until finishBroadcast so no other broadcast on this list can begin in between.
      synchronized (service.callbacks) {
         int index = 0;
         int length;
         try {
            length = service.callbacks.beginBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
            // Zero length skips the loop but not the cleanup that follows it.
            length = 0;
         }
         for (; index < length; index++) {
            VpnServiceCallback callback = service.callbacks.getBroadcastItem(index);
            if (callback != null) {
               try {
                  callback.onQosGet(target, qosList);
               } catch (DeadObjectException e) {
                  int notificationId = BaseVpnService.notificationId;
                  service.registeredCallbacks.add(callback);
               } catch (Exception e) {
                  int notificationId = BaseVpnService.notificationId;
               }
            }
         }
         // Runs once per broadcast, after all clients, while the broadcast is still open.
         BaseVpnService.unregisterAllCallbacks(service);
         try {
            service.callbacks.finishBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
         }
      }
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineUtils.throwOnFailure($result);
      BaseVpnService service = this.service;
      service.sessionPort = service.sessionPort;
      // Same locking and ordering as invoke, applied to a task built by create.
      synchronized (service.callbacks) {
         int index = 0;
         int length;
         try {
            length = service.callbacks.beginBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
            length = 0;
         }

         for (; index < length; index++) {
            VpnServiceCallback callback = this.service.callbacks.getBroadcastItem(index);
            if (callback != null) {
               try {
                  callback.onQosGet(this.target, this.qosList);
               } catch (DeadObjectException e) {
                  int notificationId = BaseVpnService.notificationId;
                  this.service.registeredCallbacks.add(callback);
               } catch (Exception e) {
                  int notificationId = BaseVpnService.notificationId;
               }
            }
         }

         // Cleanup precedes finishBroadcast here as well, and a failure in finishBroadcast is
         // swallowed.
         BaseVpnService.unregisterAllCallbacks(this.service);

         try {
            this.service.callbacks.finishBroadcast();
         } catch (Exception e) {
            int notificationId = BaseVpnService.notificationId;
         }
      }

      return Unit.INSTANCE;
   }
}
