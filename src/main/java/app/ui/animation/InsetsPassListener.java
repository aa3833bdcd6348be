/*
 * Stateless insets listener with one shared INSTANCE. It passes the received insets back
 * unchanged, standing in for the view's own inset handling.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPassListener implements OnApplyWindowInsetsListener {
    public static final InsetsPassListener INSTANCE = new InsetsPassListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
