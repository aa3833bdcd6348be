/*
 * Supplies the private pid field of java.lang.ProcessManager$ProcessImpl, found by reflection and
 * made accessible. PRIMARY and SECONDARY behave identically. Lookup failures such as a missing
 * class or field are rethrown unchanged, without being wrapped.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ProcessPidFieldGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProcessPidFieldGetter PRIMARY = new ProcessPidFieldGetter(0);
    public static final ProcessPidFieldGetter SECONDARY = new ProcessPidFieldGetter(1);
    public final int kind;

    public ProcessPidFieldGetter(int i) {
        super(0);
        this.kind = i;
    }

    @Override // d2.v.a.a
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    Class<?> cls = Class.forName("java.lang.ProcessManager$ProcessImpl");
                    Field declaredField = cls.getDeclaredField("pid");
                    // Allows Field.get on a ProcessImpl instance to read the private value.
                    declaredField.setAccessible(true);
                    return declaredField;
                case 1:
                    Class<?> cls2 = Class.forName("java.lang.ProcessManager$ProcessImpl");
                    Field declaredField2 = cls2.getDeclaredField("pid");
                    declaredField2.setAccessible(true);
                    return declaredField2;
                default:
                    throw null;
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement only ends the path without a
            // return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
