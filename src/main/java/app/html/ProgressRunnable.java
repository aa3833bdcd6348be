/*
 * Animates the fragment's loading bar by adding 3 to its progress and re-posting the fragment's
 * progressRunnable every 10 ms while progress is below 96. The fragment is held weakly, so a
 * pending post does not keep it alive.
 */
package app.html;

import android.widget.ProgressBar;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ProgressRunnable implements Runnable {
    public final WeakReference<GameLobbyFragment> fragmentRef;

    public ProgressRunnable(GameLobbyFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        GameLobbyFragment h5Fragment = this.fragmentRef.get();
        // Once the fragment is collected, nothing is re-posted and the chain ends.
        if (h5Fragment != null) {
            Intrinsics.checkNotNullExpressionValue(h5Fragment, "weakReference.get() ?: return");
            // Example: from 0 it steps 3, 6, …, 96 in 32 runs. At 96 the check fails and posting
            // stops, so the bar never passes 96 here.
            if (h5Fragment.progress < 96) {
                h5Fragment.progress += 3;
                ProgressBar progress_bar = (ProgressBar) h5Fragment.findCachedView(R.id.progress_bar);
                Intrinsics.checkNotNullExpressionValue(progress_bar, "h5Fragment.progress_bar");
                // 0 is View.VISIBLE.
                progress_bar.setVisibility(0);
                ProgressBar progress_bar2 = (ProgressBar) h5Fragment.findCachedView(R.id.progress_bar);
                Intrinsics.checkNotNullExpressionValue(progress_bar2, "h5Fragment.progress_bar");
                progress_bar2.setProgress(h5Fragment.progress);
                h5Fragment.handler.postDelayed(h5Fragment.progressRunnable, 10);
            }
        }
    }
}
