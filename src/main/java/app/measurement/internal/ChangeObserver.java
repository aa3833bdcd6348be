/*
 * Content observer that sets the shared changed flag in ContentConfigCache to true on every change
 * notification.
 */
package app.measurement.internal;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {

    public ChangeObserver() {
        // With a null Handler, onChange runs on whatever thread delivers the notification.
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentConfigCache.changed.set(true);
    }
}
