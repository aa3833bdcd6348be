/*
 * Holder with an isLoaded flag that starts false; instance wraps LazyStateFactory in a kotlin.Lazy
 * built by CoroutineUtils.lazy.
 */
package app.location;

import app.ads.CoroutineUtils;

public final class LazyState {
    public static final LazyState EMPTY = null;
    public static final kotlin.Lazy instance = CoroutineUtils.lazy(LazyStateFactory.INSTANCE);

    public boolean isLoaded;

    public LazyState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
