package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the Google Mobile Ads SDK full-screen ad activity. The stand-in ads never start
 * it; the app only tests activities against this type.
 */
public class AdActivity extends Activity {
}
