package app.slider;

import android.net.Uri;

public final class UriObserver<T> implements androidx.lifecycle.Observer<Uri> {
    /**
     * A single shared instance is enough, since the observer holds no state.
     */
    public static final UriObserver INSTANCE = new UriObserver<>();

    // Does nothing with the value; it only keeps the observed data active.
    @Override
    public final void onChanged(Uri uri) {
    }
}
