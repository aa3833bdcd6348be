/*
 * Declares one boolean config flag, built in the static initializer by a flag factory, with false
 * as its default.
 */
package app.measurement.internal;

public final class InstanceIdFlags implements InstanceIdConfig {
    public static final ConfigFlag<Boolean> DISABLE_FIREBASE_INSTANCE_ID;

    static {
        FlagFactory factory = new FlagFactory(FlagSource.of("com.google.android.gms.measurement"));
        DISABLE_FIREBASE_INSTANCE_ID = factory.createBoolean("measurement.integration.disable_firebase_instance_id", false);
    }
}
