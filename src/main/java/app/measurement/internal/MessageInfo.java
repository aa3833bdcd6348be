package app.measurement.internal;

/**
 * Empty interface; MessageInfoFactory casts its lookup results to this type.
 */
public interface MessageInfo {
}
