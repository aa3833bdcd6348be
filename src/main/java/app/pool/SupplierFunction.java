package app.pool;

import java.util.function.Function;

public final class SupplierFunction<T, R> implements Function {
    public final d2.v.a.a supplier;

    /**
     * Ignores its argument and returns what the supplier yields on each call.
     */
    @Override
    public final Object apply(Object t) {
        return this.supplier.b();
    }

    public SupplierFunction(d2.v.a.a supplier) {
        this.supplier = supplier;
    }
}
