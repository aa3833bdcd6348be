/*
 * Handles clicks on the two boost options of a BoostConnectFragment. Kind 0 sends 1 to the
 * fragment's countFlow channel and logs "boost_premium". Kind 1 sends 2 and logs "boost_anime". In
 * both cases the fragment is then dismissed, and host must be that fragment.
 */
package unnamed;

import android.view.View;

import app.analysis.AnalysisRepository;
import app.home.coroutine.BoostConnectFragment;

public final class BoostOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public BoostOptionClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 reaches the default branch, where throw null raises a
        // NullPointerException.
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.channels.SendChannel i0Var = ((BoostConnectFragment) this.host).countFlow;
                // countFlow may be unset; then no value is sent, but the event is still logged and
                // the fragment is still dismissed.
                if (i0Var != null) {
                    // offer does not suspend, and its boolean result is ignored here.
                    i0Var.offer(1);
                }
                AnalysisRepository repository = AnalysisRepository.instance;
                AnalysisRepository.getInstance().logEvent("boost_premium");
                ((BoostConnectFragment) this.host).dismiss();
                return;
            case 1:
                kotlinx.coroutines.channels.SendChannel i0Var2 = ((BoostConnectFragment) this.host).countFlow;
                if (i0Var2 != null) {
                    i0Var2.offer(2);
                }
                AnalysisRepository repository2 = AnalysisRepository.instance;
                AnalysisRepository.getInstance().logEvent("boost_anime");
                ((BoostConnectFragment) this.host).dismiss();
                return;
            default:
                throw null;
        }
    }
}
