/*
 * View model with no state of its own; it only requires a non-null Application.
 */
package app.slider;

import android.app.Application;

public final class SimpleAppViewModel extends androidx.lifecycle.AndroidViewModel {
    public SimpleAppViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }
}
