package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

/** Stand-in for the Dynamic Links PendingDynamicLinkData (see FirebaseDynamicLinks). */
public class PendingDynamicLinkData {
    private final DynamicLinkData dynamicLinkData;

    protected PendingDynamicLinkData(DynamicLinkData dynamicLinkData) {
        this.dynamicLinkData = dynamicLinkData;
    }

    /** The deep link, or null when there is none. */
    public Uri getLink() {
        String deepLink = dynamicLinkData != null ? dynamicLinkData.getDeepLink() : null;
        return deepLink != null ? Uri.parse(deepLink) : null;
    }
}
