package com.miderex.co;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the maker's native library com.miderex.co (class Der), which is not served here.
 * The real library hides server data from a reader; this stand-in decodes nothing: every call
 * hands the data through unchanged, and the stub server serves its data unencrypted.
 */
public final class Der {
    private Der() {
    }

    /** Hands data back unchanged, whatever the package info and key. */
    public static String decode(Context context, PackageInfo packageInfo, String data, String key) {
        return data;
    }

    /** Hands data back unchanged in both directions (encrypt true or false). */
    public static String encode(Context context, PackageInfo packageInfo, String data, String key, boolean encrypt) {
        return data;
    }

    /**
     * The native integrity check of the package. Without the native library there is nothing to
     * check against, so it reports failure (0); 1 would mean the check passed.
     */
    public static int repair(Context context, PackageInfo packageInfo, Object packageName) {
        return 0;
    }
}
