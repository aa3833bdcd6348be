package unnamed;

public final class NoOpStringConsumer extends d2.v.b.k implements d2.v.a.l {
    public static final NoOpStringConsumer PRIMARY = new NoOpStringConsumer(0);
    public static final NoOpStringConsumer SECONDARY = new NoOpStringConsumer(1);
    public final int kind;

    /**
     * Both kinds only cast the argument to String and return d2.o.a. A non-String throws
     * ClassCastException.
     */
    @Override
    public final Object i(Object obj) {
        d2.o oVar = d2.o.a;
        int i = this.kind;
        if (i == 0) {
            d2.v.b.j.e((String) obj, "it");
            return oVar;
        } else if (i == 1) {
            d2.v.b.j.e((String) obj, "it");
            return oVar;
        } else {
            throw null;
        }
    }

    public NoOpStringConsumer(int i) {
        super(1);
        this.kind = i;
    }
}
