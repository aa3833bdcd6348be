/*
 * Supplies Android Handlers as a Function0: WORKER posts onto the looper of the HandlerThread that
 * ServerPrefs holds lazily, MAIN onto the main thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.datasource.ServerPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerProvider extends Lambda implements Function0 {
    public static final HandlerProvider WORKER = new HandlerProvider(0);
    public static final HandlerProvider MAIN = new HandlerProvider(1);
    public final int kind;

    public HandlerProvider(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ServerPrefs serverPrefs = ServerPrefs.instance;
                Looper looper = ((HandlerThread) ServerPrefs.mainLazy.getValue()).getLooper();
                // A new Handler is built on every invoke, so a caller wanting one shared instance
                // has to keep the result.
                return new Handler(looper);
            case 1:
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            default:
                throw null;
        }
    }
}
