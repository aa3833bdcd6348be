package app.measurement.internal;

/**
 * The constructor reads ConfigFlag.sharedState, which forces ConfigFlag's class initialization,
 * and keeps nothing from it or from configHolder.
 */
public final class FlagReader {

    public FlagReader(ConfigHolder configHolder) {
        Object object = ConfigFlag.sharedState;
    }
}
