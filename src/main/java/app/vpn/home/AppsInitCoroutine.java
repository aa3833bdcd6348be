/*
 * Carries the AppsRepository to the load steps, which reach the repository only through this
 * holder.
 */
package app.vpn.home;

/**
 * The loading run of an AppsRepository, as its steps see it: they reach the repository through it.
 */
public final class AppsInitCoroutine {
    public final AppsRepository repository;

    public AppsInitCoroutine(AppsRepository repository) {
        this.repository = repository;
    }
}
