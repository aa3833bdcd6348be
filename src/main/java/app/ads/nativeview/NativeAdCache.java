/*
 * Writes ad items into the shared AdRegistry map, locking on that map so puts from different
 * threads don't interleave.
 */
package app.ads.nativeview;

import app.ads.AdItem;

/**
 * Hands a native ad to the full-screen activity: the ad is stored under a random key, the Intent
 * carries only the key, and the activity takes the ad out of AdRegistry again.
 */
public final class NativeAdCache {
    private NativeAdCache() {
    }

    public static void put(String key, AdItem adItem) {
        synchronized (AdRegistry.entries) {
            AdRegistry.entries.put(key, adItem);
        }
    }
}
