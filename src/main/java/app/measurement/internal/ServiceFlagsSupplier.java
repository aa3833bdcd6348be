package app.measurement.internal;

import app.common.SupplierUtils;

/**
 * Singleton supplier of a ServiceFlags object. The constructor wraps a new ServiceFlags in an
 * InstanceSupplier and passes that through SupplierUtils.wrap. get forwards to the wrapped
 * supplier.
 */
public final class ServiceFlagsSupplier implements ValueSupplier {
    public static ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();
    public final ValueSupplier<ServiceConfig> supplier;

    public ServiceFlagsSupplier() {
        ServiceFlags serviceFlags = new ServiceFlags();
        InstanceSupplier instanceSupplier = new InstanceSupplier(serviceFlags);
        this.supplier = SupplierUtils.wrap(instanceSupplier);
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
