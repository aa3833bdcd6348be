package app.location;

public final class LazyStateFactory extends d2.v.b.k implements d2.v.a.a {
    /**
     * Supplies the LazyState that is created on the first read of LazyState.instance.
     */
    public static final LazyStateFactory INSTANCE = new LazyStateFactory();

    public LazyStateFactory() {
        super(0);
    }

    @Override
    public Object b() {
        return new LazyState(null);
    }
}
