/*
 * Ties an AdmobAdaptiveBanner's life to a view: detaching the view destroys the banner, and
 * attaching does nothing.
 */
package app.ads;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
  public final AdmobAdaptiveBanner interstitial;

  public AttachStateListener(AdmobAdaptiveBanner admobAdaptiveBanner) {
    this.interstitial = admobAdaptiveBanner;
  }

  @Override
  public void onViewAttachedToWindow(View view) {
  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    this.interstitial.destroy();
    if (view != null) {
      // Unregistering keeps a later reattach and detach from calling destroy on the banner again.
      view.removeOnAttachStateChangeListener(this);
    }
  }
}
