/*
 * Coroutine body that shows an ad object handed in at construction inside a container, after
 * attaching a listener, then logs the attempt and reports through a shared boolean holder whether
 * there was an ad. Unlike the tasks that poll the repository, the ad is fixed when the task is
 * built and may be null. create copies the ad, listener, container, type and holder into a new
 * instance, and invoke runs it and returns its Boolean result.
 */
package app.ads;

import android.view.ViewGroup;

import app.analysis.AnalysisRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showHomeBannerAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class HomeBannerAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdItem ad;

  public final AdListenerAdapter listener;

  public final ViewGroup container;

  public final int adType;

  public final Ref.BooleanRef shownRef;

  @Override
  public final Object invokeSuspend(Object result) {
    Integer scene;
    CoroutineUtils.throwOnFailure(result);
    // A null ad skips the listener and show steps, but the attempt is still logged below.
    AdItem adItem = this.ad;
    if (adItem != null) {
      adItem.addListener(this.listener);
    } 
    AdItem adItem1 = this.ad;
    if (adItem1 != null) {
      // The container and the true flag are passed the same way as in the double-confirm task.
      CoroutineUtils.show$default(adItem1, this.container, this.adType, null, null, true, false, 44, null);
    } 
    AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
    AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
    int adType2 = this.adType;
    AdItem adItem2 = this.ad;
    Integer provider = (adItem2 != null) ? Integer.valueOf(adItem2.getProvider()) : null;
    int providerId = (provider != null) ? provider.intValue() : -1;
    AdItem adItem3 = this.ad;
    String str = (adItem3 != null) ? adItem3.getCountryCode() : null;
    adItem2 = this.ad;
    boolean shown = true;
    if (adItem2 != null) {
      scene = Integer.valueOf(adItem2.getScene());
    } else {
      scene = null;
    } 
    // Fallbacks are provider -1, a null country and scene 1. A null ad therefore logs (adType, -1,
    // null, 1).
    analysisRepository.logDetails(adType2, providerId, str, (scene != null) ? scene.intValue() : 1);
    Ref.BooleanRef booleanRef = this.shownRef;
    if (this.ad == null) {
      shown = false;
    } 
    // The holder and the return value are true exactly when an ad was supplied; whether show
    // succeeds does not affect them.
    booleanRef.element = shown;
    return shown;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    HomeBannerAdTask homeBannerAdTask = new HomeBannerAdTask(this.ad, this.listener, this.container, this.adType, this.shownRef, (Continuation)completion);
    homeBannerAdTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)homeBannerAdTask;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The clone is built from this task's captured fields, so repeated invocations all show the
    // same ad object.
    return ((HomeBannerAdTask)(Object)create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  public HomeBannerAdTask(AdItem ad, AdListenerAdapter listener, ViewGroup container, int adType, Ref.BooleanRef shownRef, Continuation completion) {
    super(2, completion);
    this.ad = ad;
    this.listener = listener;
    this.container = container;
    this.adType = adType;
    this.shownRef = shownRef;
  }
}
