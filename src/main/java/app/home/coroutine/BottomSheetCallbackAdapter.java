/*
 * Implements BottomSheetLayout.ActionListener, holding the LauncherFragment given to its
 * constructor and declaring no methods of its own.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.widget.BottomSheetLayout;

public final class BottomSheetCallbackAdapter implements BottomSheetLayout.ActionListener {
    public final LauncherFragment fragment;

    public BottomSheetCallbackAdapter(LauncherFragment fragment) {
        this.fragment = fragment;
    }
}
