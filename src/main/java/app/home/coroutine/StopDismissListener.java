/*
 * On dismissal of the stop-path ad, it launches StopDismissJob on the main dispatcher and sets the
 * view model's stopFlag to true. It then detaches itself from the fragment's ad item, clears it
 * and logs a home_stop event.
 */
package app.home.coroutine;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;
import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class StopDismissListener extends AdListenerAdapter {
    public final StopClickListener parent;

    public StopDismissListener(StopClickListener stopClickListener) {
        super();
        this.parent = stopClickListener;
    }

    @Override // app.ads.AdListenerAdapter
    public void onDismiss() {
        // Main.immediate runs the job in place when already on the main thread, otherwise it
        // dispatches to it.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), null, new StopDismissJob(this, null), 2, null);
        this.parent.host.homeFragment.getViewModel().stopFlag.setValue(Boolean.TRUE);
        AdItem adItem = this.parent.host.homeFragment.adItem;
        if (adItem != null) {
            adItem.removeListener(this);
        }
        this.parent.host.homeFragment.adItem = null;
        AnalysisRepository instance = AnalysisRepository.getInstance();
        // Counts 1 when version usage is 0 and 2 for any other value.
        instance.logEventCount("home_stop", ServerPrefs.instance.getVersionUsage() == 0 ? 1 : 2);
    }
}
