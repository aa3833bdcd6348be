package app.datasource;

import android.os.HandlerThread;

public final class HandlerThreadFactory extends d2.v.b.k implements d2.v.a.a {

    /**
     * Every call starts a new thread named "dd". Nothing here ever quits it.
     */
    @Override
    public Object b() {
        HandlerThread thread = new HandlerThread("dd");
        thread.start();
        return thread;
    }

    public static final HandlerThreadFactory INSTANCE = new HandlerThreadFactory();

    public HandlerThreadFactory() {
        super(0);
    }
}
