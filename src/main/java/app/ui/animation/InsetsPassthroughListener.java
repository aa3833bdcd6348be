/*
 * Stateless insets listener exposed as a single INSTANCE. It returns the insets object as received
 * and does not consume or apply any inset itself.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPassthroughListener implements OnApplyWindowInsetsListener {
    public static final InsetsPassthroughListener INSTANCE = new InsetsPassthroughListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
