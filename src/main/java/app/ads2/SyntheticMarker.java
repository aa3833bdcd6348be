/*
 * Empty placeholder type whose constructor takes its argument and ignores it.
 */
package app.ads2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyntheticMarker {
    public SyntheticMarker(DefaultConstructorMarker marker) {
    }
}
