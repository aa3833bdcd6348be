/*
 * Adapts a no-argument Kotlin function to java.util.function.Function; the input is ignored and
 * the supplier is called anew on each apply.
 */
package app.pool;

import java.util.function.Function;

public final class SupplierFunction<T, R> implements Function {
    public final kotlin.jvm.functions.Function0 supplier;

    @Override
    public final Object apply(Object t) {
        return this.supplier.invoke();
    }

    public SupplierFunction(kotlin.jvm.functions.Function0 supplier) {
        this.supplier = supplier;
    }
}
