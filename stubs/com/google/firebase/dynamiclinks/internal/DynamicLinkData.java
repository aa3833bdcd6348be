package com.google.firebase.dynamiclinks.internal;

/** Stand-in for the Dynamic Links DynamicLinkData (see FirebaseDynamicLinks): the deep link read from an intent. */
public class DynamicLinkData {
    private final String deepLink;

    public DynamicLinkData(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
