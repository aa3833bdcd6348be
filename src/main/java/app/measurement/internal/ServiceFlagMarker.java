package app.measurement.internal;

/**
 * Empty interface with no members of its own.
 */
public interface ServiceFlagMarker {
}
