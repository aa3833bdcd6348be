/*
 * Destroys the native ad once the watched view is detached from the window, then unregisters
 * itself so the ad is destroyed only once for that view.
 */
package app.ads;

import android.view.View;

public final class NativeAdDetachListener implements View.OnAttachStateChangeListener {
  public final AdmobNativeAd ad;
  
  public NativeAdDetachListener(AdmobNativeAd ad) {
    this.ad = ad;
  }
  
  @Override
  public void onViewAttachedToWindow(View view) {}
  
  @Override
  public void onViewDetachedFromWindow(View view) {
    this.ad.destroy();
    if (view != null)
      view.removeOnAttachStateChangeListener(this); 
  }
}
