/*
 * Listener that, on the first load-state change it sees, copies the reported state into a shared
 * int holder and then detaches itself from the ad kept in a shared reference.
 */
package app.ads;

import kotlin.jvm.internal.Ref;

public final class AdCallbackAdapter extends AdListenerAdapter {
  public final Ref.IntRef adType;
  
  public final Ref.ObjectRef<AdItem> adRef;
  
  public AdCallbackAdapter(Ref.IntRef adType, Ref.ObjectRef<AdItem> adRef) {
    super();
    this.adType = adType;
    this.adRef = adRef;
  }
  
  @Override
  public void onLoadStateChanged(int oldState) {
    this.adType.element = oldState;
    AdItem adItem = (AdItem)this.adRef.element;
    if (adItem != null) {
      // Removing itself here means later state changes are not recorded; if the holder is still
      // empty, the listener stays attached.
      adItem.removeListener(this);
    } 
  }
}
