package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.log.LogUtils;

/**
 * Stand-in for SVGAPlayer's parser (SVGAParser), a renderer that is not served here. It parses
 * nothing: every decode ends the way the real parser ends for an asset it cannot read, with
 * ParseCompletion.onError() on the main thread.
 */
public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        LogUtils.INSTANCE.info("SVGAParser", "================ decode " + name + " from assets ================");
        invokeErrorCallback(new UnsupportedOperationException("no SVGA renderer: " + name), callback);
    }

    /** Hands a parsed entity to the callback on the main thread (the real invokeCompleteCallback). */
    public void b(SVGAVideoEntity videoItem, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onComplete(videoItem);
            }
        });
    }

    private void invokeErrorCallback(Exception e, ParseCompletion callback) {
        LogUtils.INSTANCE.error("SVGAParser", "================ parser error ================", e);
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }
}
