package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK video controller. Placeholder ads carry no video.
 */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0.0f;
    }
}
