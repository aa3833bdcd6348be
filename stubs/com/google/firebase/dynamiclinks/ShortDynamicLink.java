package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for the Dynamic Links ShortDynamicLink (see FirebaseDynamicLinks). */
public interface ShortDynamicLink {
    Uri getShortLink();
}
