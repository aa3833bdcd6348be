package app.measurement.internal;

/**
 * Empty interface with no members; FlagReader takes one in its constructor.
 */
public interface ConfigHolder {
}
