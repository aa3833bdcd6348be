/*
 * Stateless insets listener, shared through INSTANCE, that returns the insets exactly as it gets
 * them. Set on a view, it takes the place of that view's own inset handling.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsIgnoreListener implements OnApplyWindowInsetsListener {
    public static final InsetsIgnoreListener INSTANCE = new InsetsIgnoreListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
