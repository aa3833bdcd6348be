package app.measurement.internal;

/**
 * Declares one boolean config flag, built in the static initializer by a flag factory, with false
 * as its default.
 */
public final class SyntheticDataFlags implements SyntheticDataConfig {
    public static final ConfigFlag<Boolean> SYNTHETIC_DATA_MITIGATION;

    static {
        FlagFactory factory = new FlagFactory(FlagSource.of("com.google.android.gms.measurement"));
        SYNTHETIC_DATA_MITIGATION = factory.createBoolean("measurement.collection.synthetic_data_mitigation", false);
    }
}
