/*
 * One-argument lambda that checks its String argument for null and returns Unit. PRIMARY and
 * SECONDARY differ only in kind and behave identically.
 */
package unnamed;

public final class NoOpStringConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpStringConsumer PRIMARY = new NoOpStringConsumer(0);
    public static final NoOpStringConsumer SECONDARY = new NoOpStringConsumer(1);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit oVar = kotlin.Unit.INSTANCE;
        int i = this.kind;
        if (i == 0) {
            // A null argument throws from checkNotNullParameter; a non-String argument fails the
            // cast first.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
            return oVar;
        } else if (i == 1) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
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
