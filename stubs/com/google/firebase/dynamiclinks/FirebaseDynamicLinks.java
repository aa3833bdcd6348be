package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

/**
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which is not
 * served here. Nothing goes to a server: links are built locally, and the link an app was opened
 * with is read from the intent's data (the "link" parameter of a long dynamic link, or the data
 * itself).
 */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The link the intent carries; the task's result is null when the intent has no data. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) {
            return Tasks.forResult(null);
        }
        // A short link is not resolved and becomes the deep link itself, whereas the real SDK asks
        // the server for the link behind it.
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        if (deepLink == null) {
            deepLink = data.toString();
        }
        return Tasks.forResult(new PendingDynamicLinkData(new DynamicLinkData(deepLink)));
    }
}
