/*
 * Coroutine body that shows a loaded rewarded ad for a given activity. It checks that type 15 has
 * a loaded ad, takes the first loaded item from that type's queue, and shows it with the caller's
 * callback under type 7. It then logs the show. If any step finds nothing, it returns without
 * showing or logging. create and invoke each build a fresh instance from the captured repository,
 * activity and callback.
 */
package app.ads;

import android.app.Activity;

import app.analysis.AnalysisRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showUnlockPremiumServerRewardedAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class UnlockPremiumRewardedAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdsRepository repository;

  public final Activity activity;

  public final RewardedAdShowListener callback;

  @Override
  public final Object invoke(Object value, Object completion) {
    Continuation continuation = (Continuation)completion;
    Intrinsics.checkNotNullParameter(continuation, "completion");
    // invoke builds the instance itself instead of calling create, then runs its body and returns
    // Unit.
    UnlockPremiumRewardedAdTask task = new UnlockPremiumRewardedAdTask(this.repository, this.activity, this.callback, continuation);
    task.scope = (CoroutineScope)value;
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineUtils.throwOnFailure(result);
    AdsRepository adsRepository = this.repository;
    ArrayList<Integer> priorityAdIds = AdsRepository.priorityAdIds;
    // hasLoadedAd(15) gates everything. Even when it passes, the queue lookup and the scan below
    // can still find nothing.
    if (adsRepository.hasLoadedAd(15)) {
      kotlin.Triple pair = this.repository.adQueues.get(Integer.valueOf(15));
      if (pair != null) {
        // The queue is the second element of the triple stored for type 15, and a missing entry or
        // queue ends the task.
        Iterable queue = (ArrayBlockingQueue)pair.getSecond();
        if (queue != null) {
          // first ad in the queue that has finished loading
          Iterator iterator = queue.iterator();
          Object candidate;
          do {
            if (!iterator.hasNext()) {
              candidate = null;
              break;
            } 
            candidate = iterator.next();
          } while (!((AdItem)candidate).isLoaded());
          AdItem safeAd = (AdItem)candidate;
          if (safeAd != null) {
            // The activity and callback are passed to show, so reward and close events reach the
            // caller through the callback.
            CoroutineUtils.show$default(safeAd, null, 7, this.activity, this.callback, false, false, 48, null);
            AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
            // Logging happens only after an ad was shown, so unlike the other show tasks there is
            // no fallback log entry with provider -1. The log uses type 7, 15 as the provider
            // argument, and the ad's own country and scene.
            AnalysisRepository.getInstance().logDetails(7, 15, safeAd.getCountryCode(), safeAd.getScene());
          } 
        } 
      } 
    } 
    return Unit.INSTANCE;
  }

  public UnlockPremiumRewardedAdTask(AdsRepository repository, Activity activity, RewardedAdShowListener callback, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    UnlockPremiumRewardedAdTask unlockPremiumRewardedAdTask = new UnlockPremiumRewardedAdTask(this.repository, this.activity, this.callback, (Continuation)completion);
    unlockPremiumRewardedAdTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)unlockPremiumRewardedAdTask;
  }
}
