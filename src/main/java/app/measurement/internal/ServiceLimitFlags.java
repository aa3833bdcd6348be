/*
 * The static initializer creates two boolean service limit flags, both defaulting to true, and
 * keeps them in fields. It also creates a long flag defaulting to 0 that is stored in no field.
 */
package app.measurement.internal;

public final class ServiceLimitFlags implements ServiceLimitConfig {
    public static final ConfigFlag<Boolean> CLIENT_CONFIGURABLE_SERVICE_LIMITS;
    public static final ConfigFlag<Boolean> CONFIGURABLE_SERVICE_LIMITS;

    static {
        FlagFactory factory = new FlagFactory(FlagSource.of("com.google.android.gms.measurement"));
        CONFIGURABLE_SERVICE_LIMITS = factory.createBoolean("measurement.service.configurable_service_limits", true);
        CLIENT_CONFIGURABLE_SERVICE_LIMITS = factory.createBoolean("measurement.client.configurable_service_limits", true);
        factory.createLong("measurement.id.service.configurable_service_limits", 0L);
    }
}
