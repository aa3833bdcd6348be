package app.slider;

import android.app.Application;

public final class SimpleAppViewModel extends y1.q.a {
    /**
     * Holds no state beyond the Application passed to the superclass.
     */
    public SimpleAppViewModel(Application application) {
        super(application);
        d2.v.b.j.e(application, "application");
    }
}
