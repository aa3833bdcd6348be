/*
 * No-argument function whose invoke returns a new LazyState on each call; its shared INSTANCE
 * feeds LazyState.instance.
 */
package app.location;

public final class LazyStateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LazyStateFactory INSTANCE = new LazyStateFactory();

    public LazyStateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LazyState(null);
    }
}
