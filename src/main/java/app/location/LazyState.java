package app.location;

import app.ads.CoroutineUtils;

public final class LazyState {
    public static final LazyState EMPTY = null;
    /**
     * Created lazily, so no LazyState exists until instance is first read.
     */
    public static final d2.e instance = CoroutineUtils.lazy(LazyStateFactory.INSTANCE);

    public boolean isLoaded;

    public LazyState(d2.v.b.f marker) {
    }
}
