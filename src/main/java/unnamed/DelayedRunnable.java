package unnamed;

import app.ads.AdsRepository;
import app.feedback.ui.ImageStateRunnable;
import app.feedback.ui.LoadingDialogFragment;
import app.ui.animation.StartViewEndNotifierA;
import app.ui.animation.StartViewEndNotifierB;
import app.ui.animation.StartViewEndNotifierC;
import app.ui.animation.StartViewEndPostListener;
import app.vpn.home.VpnManager;
import app.welcome.ui.DismissListener;
import app.welcome.ui.StartUpFragment;

import com.miderex.vpnmaster.widget.StartView2;

/**
 * Follow-up steps posted to a handler, picked by kind; each kind casts target to its own type.
 * Unknown kinds throw a NullPointerException.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // App start, posted once by the first screen (target): bind the VPN service and
                // start loading ads while the loading dialog is up.
                VpnManager.getInstance().launchClient();
                AdsRepository.Companion.getInstance().preload();
                return;
            case 2:
                // The feedback result has been shown for a moment: the loading dialog closes.
                LoadingDialogFragment dialog = ((ImageStateRunnable) this.target).host.fragment;
                if (dialog.isAdded() && !dialog.isStateSaved()) {
                    dialog.dismissAllowingStateLoss();
                }
                return;
            case 3:
                // The splash is over and no startup ad was due.
                ((StartUpFragment) this.target).openHome();
                return;
            case 4:
                // The startup ad was dismissed.
                ((DismissListener) this.target).host.fragment.openHome();
                return;
            case 6:
                ((StartView2) this.target).startIdleAnimations();
                return;
            case 7:
                ((StartViewEndPostListener) this.target).startView.resumeStopAnimations();
                return;
            case 8:
                ((StartViewEndNotifierA) this.target).startView.startIdleAnimations();
                return;
            case 9:
                ((StartViewEndNotifierB) this.target).startView.startIdleAnimations();
                return;
            case 10:
                ((StartViewEndNotifierC) this.target).startView.startConnectingAnimations();
                return;
            default:
                throw null;
        }
    }
}
