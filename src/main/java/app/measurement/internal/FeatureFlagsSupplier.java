/*
 * Singleton supplier of a FeatureFlags object. The constructor wraps a new FeatureFlags in an
 * InstanceSupplier and passes that through SupplierUtils.wrap. get forwards to the wrapped
 * supplier.
 */
package app.measurement.internal;

import app.common.SupplierUtils;

public final class FeatureFlagsSupplier implements ValueSupplier {
    public static FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();
    public final ValueSupplier<FeatureConfig> supplier;

    public FeatureFlagsSupplier() {
        FeatureFlags featureFlags = new FeatureFlags();
        InstanceSupplier instanceSupplier = new InstanceSupplier(featureFlags);
        this.supplier = SupplierUtils.wrap(instanceSupplier);
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
