package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeListGetter extends d2.v.b.k implements d2.v.a.a {
    public final int kind;
    public final Object fallback;

    public SafeListGetter(int i, Object obj) {
        super(0);
        this.kind = i;
        this.fallback = obj;
    }

    @Override // d2.v.a.a
    public final Object b() {
        // Kind 0 returns fallback itself as the list. Kind 1 treats fallback as a d2.v.a.a and
        // returns the list its b() produces.
        switch (this.kind) {
            case 0:
                return (List) this.fallback;
            case 1:
                try {
                    Object obj = this.fallback;
                    return (List) ((d2.v.a.a) obj).b();
                } catch (Exception e) {
                    // An unverified peer yields an empty list; anything else propagates.
                    if (e instanceof SSLPeerUnverifiedException) {
                        return d2.p.k.a_3;
                    }
                    throw e;
                }
            default:
                throw null;
        }
    }
}
