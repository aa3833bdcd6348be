/*
 * Writes info and error messages straight to the Android log.
 */
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

/**
 * Stand-in for SVGAPlayer's logger (LogUtils): writes to the Android log.
 */
public final class LogUtils {
    public static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
