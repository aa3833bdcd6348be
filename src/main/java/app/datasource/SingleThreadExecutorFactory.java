/*
 * Zero-argument function that creates a new single-thread executor and wraps it with
 * ExecutorsKt.from as a coroutine dispatcher. Work sent to that dispatcher runs one task at a time
 * on its one thread, and each call builds another executor.
 */
package app.datasource;

import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public Object invoke() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "Executors.newSingleThreadExecutor()");
        return ExecutorsKt.from(service);
    }

    public static final SingleThreadExecutorFactory INSTANCE = new SingleThreadExecutorFactory();

    public SingleThreadExecutorFactory() {
        super(0);
    }
}
