/*
 * Empty companion holder for GuardedProcessPool; its marker constructor argument is ignored.
 */
package app.guard;

public final class ProcessPoolCompanion {
    public ProcessPoolCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
