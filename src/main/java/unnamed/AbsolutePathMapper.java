/*
 * Maps a File to its absolute path followed by a newline, as a Kotlin one-argument function. The
 * shared instances PRIMARY and SECONDARY give the same string for the same file.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AbsolutePathMapper extends Lambda implements Function1 {
    public static final AbsolutePathMapper PRIMARY = new AbsolutePathMapper(0);
    public static final AbsolutePathMapper SECONDARY = new AbsolutePathMapper(1);
    public final int variant;

    public AbsolutePathMapper(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 take separate branches with the same result. Any other variant reaches
        // throw null, which raises a NullPointerException. An argument that is not a File fails
        // the cast.
        if (this.variant != 0) {
            if (this.variant != 1) {
                throw null;
            }
            File file2 = (File) obj;
            return file2.getAbsolutePath() + "\n";
        }
        File file3 = (File) obj;
        return file3.getAbsolutePath() + "\n";
    }
}
