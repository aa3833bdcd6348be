package app.measurement.internal;

import app.common.SupplierUtils;

/**
 * Singleton supplier of an InstanceIdFlags object. The constructor wraps a new InstanceIdFlags in
 * an InstanceSupplier and passes that through SupplierUtils.wrap. get forwards to the wrapped
 * supplier.
 */
public final class InstanceIdFlagsSupplier implements ValueSupplier {
    public static InstanceIdFlagsSupplier INSTANCE = new InstanceIdFlagsSupplier();
    public final ValueSupplier<InstanceIdConfig> supplier;

    public InstanceIdFlagsSupplier() {
        InstanceIdFlags instanceIdFlags = new InstanceIdFlags();
        InstanceSupplier instanceSupplier = new InstanceSupplier(instanceIdFlags);
        this.supplier = SupplierUtils.wrap(instanceSupplier);
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
