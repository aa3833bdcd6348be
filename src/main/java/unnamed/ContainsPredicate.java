/*
 * Maps an IntRange to the substring of the stored text it covers; kinds 0 and 1 do the same thing
 * and any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ContainsPredicate extends Lambda implements Function1 {
    public final int kind;
    /**
     * Must be a CharSequence, since it is cast on every call.
     */
    public final Object text;

    public ContainsPredicate(int i, Object obj) {
        super(1);
        this.kind = i;
        this.text = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                IntRange range = (IntRange) obj;
                return StringsKt.substring((CharSequence) this.text, range);
            case 1:
                IntRange range2 = (IntRange) obj;
                return StringsKt.substring((CharSequence) this.text, range2);
            default:
                throw null;
        }
    }
}
