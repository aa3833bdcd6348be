package app.guard;

/**
 * Stateless companion, created once as GuardedProcessPool.Companion.
 */
public final class ProcessPoolCompanion {
    public ProcessPoolCompanion(d2.v.b.f marker) {
    }
}
