package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK media content of a native ad: the main image only.
 */
public interface MediaContent {
    Drawable getMainImage();
}
