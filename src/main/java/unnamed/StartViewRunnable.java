/*
 * Runs one deferred action on a StartView2, chosen by type. Type 1 calls onReset on its listener
 * and types 2 and 4 call onStateChanged. Type 3 passes the view to HomeFragment.handleStartViewTap
 * with the listener's fragment, and type 5 starts the pressed-to-connecting animation. Type 0 and
 * any other value throw a NullPointerException.
 */
package unnamed;

import com.miderex.vpnmaster.widget.StartView2;

import app.home.coroutine.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewRunnable implements Runnable {
    public final int type;
    public final Object target;

    public StartViewRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            throw null;
        } else if (i == 1) {
            StartView2.StartListener startListener1 = ((StartView2) this.target).listener;
            // A null listener makes types 1 to 4 do nothing; a non-null one must be a
            // HomeFragment.Checkable or the cast throws.
            if (startListener1 != null) {
                ((HomeFragment.Checkable) startListener1).onReset();
            }
        } else if (i == 2) {
            StartView2.StartListener startListener = ((StartView2) this.target).listener;
            if (startListener != null) {
                ((HomeFragment.Checkable) startListener).onStateChanged();
            }
        } else if (i == 3) {
            StartView2 startView = (StartView2) this.target;
            StartView2.StartListener startListener2 = startView.listener;
            if (startListener2 != null) {
                HomeFragment.Checkable checkable = (HomeFragment.Checkable) startListener2;
                Intrinsics.checkNotNullParameter(startView, "callback");
                HomeFragment.handleStartViewTap(checkable.fragment, startView);
            }
        } else if (i == 4) {
            StartView2.StartListener startListener3 = ((StartView2) this.target).listener;
            if (startListener3 != null) {
                ((HomeFragment.Checkable) startListener3).onStateChanged();
            }
        } else if (i == 5) {
            // Type 5 needs no listener and runs even when none is set.
            StartView2.getPressed2ConnectingAnim((StartView2) this.target).start();
        } else {
            throw null;
        }
    }
}
