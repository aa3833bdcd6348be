/*
 * Stateless, shared through INSTANCE: returns the insets untouched. When set on a view, it
 * replaces that view's own handling of window insets.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsNoopListener implements OnApplyWindowInsetsListener {
    public static final InsetsNoopListener INSTANCE = new InsetsNoopListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
