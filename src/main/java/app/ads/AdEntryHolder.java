package app.ads;

/**
 * Holds one house interstitial entry, fixed at construction.
 */
public final class AdEntryHolder {
    public final HarbourInterstitial entry;

    public AdEntryHolder(HarbourInterstitial harbourInterstitial) {
        this.entry = harbourInterstitial;
    }
}
