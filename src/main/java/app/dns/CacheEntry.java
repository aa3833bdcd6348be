/*
 * domain is fixed at construction; state is public and mutable, so an entry moves between bypass
 * states in place rather than being replaced.
 */
package app.dns;

import kotlin.jvm.internal.Intrinsics;

/**
 * One domain the relay has answered, with its bypass state: 0 unclaimed, 1 claimed for the bypass
 * list, 2 resolved directly, 3 expired (released from the list, to be dropped on the next restart).
 */
public final class CacheEntry {
    public final String domain;
    public int state;

    public CacheEntry(String domain, int state) {
        // A null domain throws at once, naming the parameter, so domain is never null.
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.domain = domain;
        this.state = state;
    }

    @Override
    public String toString() {
        return "CacheEntry(domain=" + this.domain + ", state=" + this.state + ")";
    }
}
