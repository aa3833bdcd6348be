/*
 * Holds a process-wide HashMap from string keys to AdItem, without synchronization; the
 * placeholder field is fixed at null.
 */
package app.ads.nativeview;

import java.util.HashMap;

import app.ads.AdItem;

public abstract class AdRegistry {
    public static final AdRegistry placeholder;
    public static final HashMap<String, AdItem> entries;

    static {
        AdRegistry adRegistry = null;
        placeholder = adRegistry;
        entries = new HashMap<>();
    }
}
