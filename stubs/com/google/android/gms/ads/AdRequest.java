package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK ad request (old v19 API). It carries nothing: the
 * stand-in ad service fills every request with a plain placeholder ad.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
