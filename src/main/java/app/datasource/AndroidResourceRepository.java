package app.datasource;

public final class AndroidResourceRepository {

    public AndroidResourceRepository(d2.v.b.f marker) {}

    /**
     * The second check under the class lock makes concurrent first calls create only one instance.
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
        d2.v.b.j.c(androidResourceRepository);
        return androidResourceRepository;
    }

    public static final AndroidResourceRepository defaultInstance = null;
    public static String TAG;
    public static AndroidResourceRepository instance;

    static {
        // TAG is the plain class name, "AndroidResourceRepository", without the package.
        String simpleName = AndroidResourceRepository.class.getSimpleName();
        d2.v.b.j.d(simpleName, "AndroidResourceRepository::class.java.simpleName");
        TAG = simpleName;
    }
}
