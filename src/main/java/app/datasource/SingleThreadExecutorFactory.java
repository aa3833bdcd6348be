package app.datasource;

import e2.a.k1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory extends d2.v.b.k implements d2.v.a.a {

    /**
     * Every call creates a new single-thread executor wrapped in k1. INSTANCE does not cache it.
     */
    @Override
    public Object b() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        d2.v.b.j.d(service, "Executors.newSingleThreadExecutor()");
        return new k1(service);
    }

    public static final SingleThreadExecutorFactory INSTANCE = new SingleThreadExecutorFactory();

    public SingleThreadExecutorFactory() {
        super(0);
    }
}
