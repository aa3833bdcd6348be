/*
 * Zero-argument function that creates a HandlerThread named "dd", starts it before returning it,
 * and makes a new thread on every call.
 */
package app.datasource;

import android.os.HandlerThread;

public final class HandlerThreadFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public Object invoke() {
        HandlerThread thread = new HandlerThread("dd");
        thread.start();
        return thread;
    }

    public static final HandlerThreadFactory INSTANCE = new HandlerThreadFactory();

    public HandlerThreadFactory() {
        super(0);
    }
}
