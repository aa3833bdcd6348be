/*
 * Window-insets listener that copies the top system window inset into the collapsing toolbar
 * layout's insetTop field. It returns the insets unchanged, so nothing is consumed here and the
 * caller gets back what it passed in.
 */
package app.ui.animation;

import android.view.View;

import com.miderex.vpnmaster.widget.OkCollapsingToolbarLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class CollapsingInsetsListener implements OnApplyWindowInsetsListener {
    public final OkCollapsingToolbarLayout toolbarLayout;

    public CollapsingInsetsListener(OkCollapsingToolbarLayout collapsingToolbarLayout) {
        this.toolbarLayout = collapsingToolbarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.toolbarLayout.insetTop = insets.getSystemWindowInsetTop();
        return insets;
    }
}
