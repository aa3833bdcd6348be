/*
 * A two-argument Kotlin function object that returns its first argument unchanged. It casts the
 * second argument to CoroutineContext.Element and otherwise ignores it. Modes 0 and 1 behave
 * identically.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FirstArgFunction extends Lambda implements Function2 {
    public static final FirstArgFunction IDENTITY_ALT = new FirstArgFunction(1);
    public static final FirstArgFunction IDENTITY_DEFAULT = new FirstArgFunction(0);
    /**
     * Mode 0 or 1 picks a branch. Any other mode makes invoke throw NullPointerException.
     */
    public final int mode;

    public FirstArgFunction(int mode) {
        super(2);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            Object state = obj;
            // The cast still runs although the element goes unused, so a second argument of
            // another type fails with ClassCastException.
            kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
            return state;
        }
        Object state = obj;
        kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
        return state;
    }
}
