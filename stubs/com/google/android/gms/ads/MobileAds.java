package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (play-services-ads, old v19 API). The real
 * SDK is not served; this one only remembers that the app initialised it.
 */
public class MobileAds {
    private static volatile Context initializedWith;

    public static void initialize(Context context) {
        initializedWith = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static boolean isInitialized() {
        return initializedWith != null;
    }
}
