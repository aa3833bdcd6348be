/*
 * Callback for one rewarded ad show, passing each show event on to a caller-supplied listener and
 * to analytics. On close or failure to show, it stops observing network status for the wrapper,
 * then tells every listener on the wrapper that the ad was loaded and detaches it. A reward
 * triggers a one-time event log, guarded by the wrapper's atomic flag.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.util.List;

import app.analysis.BuryingPoint;
import app.datasource.net.NetworkRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdListener extends RewardedAdCallback {
  public final RewardedAdWrapper rewardedAd;
  
  public final RewardedAdShowListener callback;
  
  public RewardedAdListener(RewardedAdWrapper rewardedAd, RewardedAdShowListener callback) {
    super();
    this.rewardedAd = rewardedAd;
    this.callback = callback;
  }
  
  @Override
  public void onRewardedAdOpened() {
    super.onRewardedAdOpened();
    this.callback.onAdShown();
    // The show is logged under the wrapper's ad id after the caller has been told.
    BuryingPoint.INSTANCE.logAdmobShow(this.rewardedAd.adId);
  }
  
  @Override
  public void onRewardedAdClosed() {
    super.onRewardedAdClosed();
    AdsRepository.Companion companion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
    // onAdOpened is delivered at close time, immediately before onAdClosed.
    this.callback.onAdOpened();
    // The listeners that take the close under its own name (the ready dialog, the float view's).
    this.callback.onAdClosed();
    NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
    // The same observer is removed on both the close and the failure paths, so network changes
    // stop reaching this wrapper after either one.
    NetworkRepository.getInstance().activeNetworkStatus.removeObserver(this.rewardedAd.networkObserver);
    // copyListeners supplies the list being iterated, so the loop can remove listeners from the
    // wrapper while it walks the list.
    for (AdListener2 adListener2 : (List<AdListener2>)RewardedAdWrapper.copyListeners(this.rewardedAd)) {
      adListener2.onAdLoaded(this.rewardedAd);
      this.rewardedAd.removeListener(adListener2);
    } 
  }
  
  @Override
  public void onRewardedAdFailedToShow(int errorCode) {
    super.onRewardedAdFailedToShow(errorCode);
    this.callback.onAdFailedToShow(errorCode);
    AdsRepository.Companion companion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
    NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
    NetworkRepository.getInstance().activeNetworkStatus.removeObserver(this.rewardedAd.networkObserver);
    for (AdListener2 adListener2 : (List<AdListener2>)RewardedAdWrapper.copyListeners(this.rewardedAd)) {
      adListener2.onAdLoaded(this.rewardedAd);
      this.rewardedAd.removeListener(adListener2);
    } 
  }
  
  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
    AdsRepository.Companion companion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
    this.callback.onUserEarnedReward(rewardItem);
    // compareAndSet(false, true) succeeds only the first time, so a second reward on the same
    // wrapper is passed to the caller but not logged again.
    if (this.rewardedAd.loadRequested.compareAndSet(false, true))
      BuryingPoint.INSTANCE.logEvent(this.rewardedAd.adId); 
  }
}
