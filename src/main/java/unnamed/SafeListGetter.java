/*
 * Produces a list on demand. Kind 0 returns the held list as is. Kind 1 treats the held object as
 * a Function0 and returns the list it builds.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeListGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object fallback;

    public SafeListGetter(int i, Object obj) {
        super(0);
        this.kind = i;
        this.fallback = obj;
    }

    @Override // d2.v.a.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The held object must be a List, or the cast throws a ClassCastException.
                return (List) this.fallback;
            case 1:
                try {
                    Object obj = this.fallback;
                    // Any exception from the supplier is caught here so that its type can be
                    // checked.
                    return (List) ((kotlin.jvm.functions.Function0) obj).invoke();
                } catch (Exception e) {
                    // An unverified peer yields an empty list; anything else propagates.
                    if (e instanceof SSLPeerUnverifiedException) {
                        // Returns Kotlin's read-only empty list.
                        return kotlin.collections.CollectionsKt.emptyList();
                    }
                    throw e;
                }
            default:
                throw null;
        }
    }
}
