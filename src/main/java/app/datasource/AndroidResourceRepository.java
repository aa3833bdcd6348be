/*
 * Keeps one lazily created, process-wide instance of a class that has no instance state, plus a
 * log tag set to the class's simple name when the class loads.
 */
package app.datasource;

public final class AndroidResourceRepository {

    public AndroidResourceRepository(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

    /**
     * The first caller creates the instance under the class lock, with a second null check inside
     * so two racing callers still create only one. Later calls return that same object.
     */
    public static final AndroidResourceRepository getInstance() {
        if (instance == null) {
            synchronized (AndroidResourceRepository.class) {
                if (instance == null) {
                    instance = new AndroidResourceRepository(null);
                }
            }
        }
        AndroidResourceRepository androidResourceRepository = instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(androidResourceRepository);
        return androidResourceRepository;
    }

    /**
     * This field is declared final and null, so it never refers to the instance that getInstance
     * returns.
     */
    public static final AndroidResourceRepository defaultInstance = null;
    public static String TAG;
    public static AndroidResourceRepository instance;

    static {
        String simpleName = AndroidResourceRepository.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "AndroidResourceRepository::class.java.simpleName");
        TAG = simpleName;
    }
}
