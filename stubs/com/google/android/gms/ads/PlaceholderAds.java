package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads SDK stand-in: every ad request is answered on the main looper
 * after a short delay, as the real SDK answers from the network.
 */
public final class PlaceholderAds {
    static final long LOAD_DELAY_MS = 200L;
    public static final String HEADLINE = "Test Ad";
    public static final String BODY = "This is a placeholder ad from the ad service stand-in.";
    public static final String CALL_TO_ACTION = "Open";

    private static Handler handler;

    private PlaceholderAds() {
    }

    public static synchronized Handler mainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void answer(Runnable callback) {
        mainHandler().postDelayed(callback, LOAD_DELAY_MS);
    }
}
