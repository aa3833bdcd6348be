/*
 * Coroutine body that takes the next queued ad from the repository, shows it in the given
 * container, and logs the attempt. It reports whether an ad was available both in a shared boolean
 * holder and as its return value. Unlike the double-confirm task, it attaches no listener and
 * passes false to show. create copies the repository, container, type and holder for a new scope,
 * and invoke returns the Boolean from the clone.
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

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdsRepository$showUsageReportNativeAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class UsageReportNativeAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public final AdsRepository repository;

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
    // pollAd(true) may return null, and in that case nothing is shown, but the attempt is still
    // logged.
    AdItem adItem = adsRepository.pollAd(true);
    if (adItem != null) {
      // No listener is added here, so the caller hears about the outcome only through the holder
      // and the return value.
      CoroutineUtils.show$default(adItem, this.container, this.adType, null, null, false, false, 60, null);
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
    // Missing values fall back to provider -1, a null country and scene 1. An empty queue
    // therefore logs (adType, -1, null, 1).
    analysisRepository.logDetails(adType2, providerId, countryCode, (scene != null) ? scene.intValue() : 1);
    Ref.BooleanRef booleanRef = this.shownRef;
    if (adItem == null) {
      shown = false;
    } 
    // shown is false only when pollAd returned null. The same value is stored in the holder and
    // returned.
    booleanRef.element = shown;
    return shown;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    UsageReportNativeAdTask usageReportNativeAdTask = new UsageReportNativeAdTask(this.repository, this.container, this.adType, this.shownRef, (Continuation)completion);
    usageReportNativeAdTask.scope = (CoroutineScope)value;
    return (Continuation<Unit>)(Continuation)usageReportNativeAdTask;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The Boolean from invokeSuspend is returned as the result of invoke.
    return ((UsageReportNativeAdTask)(Object)create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  public UsageReportNativeAdTask(AdsRepository repository, ViewGroup container, int adType, Ref.BooleanRef shownRef, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.container = container;
    this.adType = adType;
    this.shownRef = shownRef;
  }
}
