package app.ui.animation;

import android.view.View;

import y1.i.j.OnApplyWindowInsetsListener;
import y1.i.j.WindowInsetsCompat;

/**
 * Stateless shared instance that hands the insets back exactly as received.
 */
public final class InsetsPassthroughListener implements OnApplyWindowInsetsListener {
    public static final InsetsPassthroughListener INSTANCE = new InsetsPassthroughListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
