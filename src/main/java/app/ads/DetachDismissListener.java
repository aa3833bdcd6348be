/*
 * When the watched view leaves the window, tells every listener of the native loader that the ad
 * was dismissed and then loaded, detaches each listener, and finally unregisters itself from the
 * view.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;

public final class DetachDismissListener implements View.OnAttachStateChangeListener {
  public final NativeAdLoader ad;
  
  @Override
  public void onViewAttachedToWindow(View view) {}
  
  public DetachDismissListener(NativeAdLoader ad) {
    this.ad = ad;
  }
  
  @Override
  public void onViewDetachedFromWindow(View view) {
    AdsRepository.Companion companion = AdsRepository.Companion;
    String str = AdsRepository.TAG;
    for (AdListener2 listener : (ArrayList<AdListener2>)(ArrayList)this.ad.getListeners()) {
      listener.onDismiss();
      listener.onAdLoaded(this.ad);
      this.ad.removeListener(listener);
    } 
    // Unregistering stops a later reattach and detach from notifying again. A null view skips this
    // step.
    if (view != null)
      view.removeOnAttachStateChangeListener(this); 
  }
}
