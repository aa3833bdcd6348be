/*
 * Coroutine body that takes the next ad from the repository queue, attaches the listener, shows
 * the ad inside the given container, and logs the attempt. It writes whether an ad was found into
 * a shared boolean holder and also returns that value, so callers can read the outcome either way.
 * create clones the captured repository, listener, container, type and holder for a new scope, and
 * invoke runs the clone and returns its Boolean result.
 */
package app.ads;

import android.view.ViewGroup;

import app.analysis.AnalysisRepository;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showDoubleConfirmNativeAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class DoubleConfirmNativeAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdsRepository repository;

  public final AdListenerAdapter listener;

  public final ViewGroup container;

  public final int adType;

  public final Ref.BooleanRef shownRef;

  @Override
  public final Object invokeSuspend(Object result) {
    Integer scene;
    CoroutineUtils.throwOnFailure(result);
    AdsRepository adsRepository = this.repository;
    ArrayList<Integer> priorityAdIds = AdsRepository.priorityAdIds;
    boolean shown = true;
    // pollAd(true) may return null when nothing is queued. The later steps then skip show and the
    // listener, but the attempt is still logged.
    AdItem adItem = adsRepository.pollAd(true);
    if (adItem != null) {
      adItem.addListener(this.listener);
    } 
    if (adItem != null) {
      // This call passes true where the other show calls in these tasks pass false, together with
      // the target container.
      CoroutineUtils.show$default(adItem, this.container, this.adType, null, null, true, false, 44, null);
    } 
    AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
    AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
    int adType2 = this.adType;
    Integer provider = (adItem != null) ? Integer.valueOf(adItem.getProvider()) : null;
    int providerId = (provider != null) ? provider.intValue() : -1;
    String countryCode = (adItem != null) ? adItem.getCountryCode() : null;
    if (adItem != null) {
      scene = Integer.valueOf(adItem.getScene());
    } else {
      scene = null;
    } 
    // Defaults when no ad was polled are provider -1, a null country and scene 1. For example, an
    // empty queue logs (adType, -1, null, 1).
    analysisRepository.logDetails(adType2, providerId, countryCode, (scene != null) ? scene.intValue() : 1);
    Ref.BooleanRef booleanRef = this.shownRef;
    if (adItem == null) {
      shown = false;
    } 
    // The holder gets true only when pollAd returned an ad. Otherwise it gets false, and the same
    // value becomes the coroutine result.
    booleanRef.element = shown;
    return shown;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    DoubleConfirmNativeAdTask doubleConfirmNativeAdTask = new DoubleConfirmNativeAdTask(this.repository, this.listener, this.container, this.adType, this.shownRef, (Continuation)completion);
    doubleConfirmNativeAdTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)doubleConfirmNativeAdTask;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // invoke returns the Boolean produced by the body instead of Unit, so the caller can use it
    // directly.
    return ((DoubleConfirmNativeAdTask)(Object)create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  public DoubleConfirmNativeAdTask(AdsRepository repository, AdListenerAdapter listener, ViewGroup container, int adType, Ref.BooleanRef shownRef, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.listener = listener;
    this.container = container;
    this.adType = adType;
    this.shownRef = shownRef;
  }
}
