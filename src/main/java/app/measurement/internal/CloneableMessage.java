package app.measurement.internal;

/**
 * Marker interface that adds no members and only ties implementers to Cloneable.
 */
public interface CloneableMessage extends Cloneable {
}
