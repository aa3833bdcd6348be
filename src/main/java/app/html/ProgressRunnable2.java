/*
 * Drives the progress bar of an HtmlFragment. Each run adds 3 to fragment.progress, shows the new
 * value and reposts on the fragment's handler after 10 ms. Starting from 0, the bar reaches 96
 * after 32 runs and then stops until onPageFinished sets it to 100.
 */
package app.html;

import android.widget.ProgressBar;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Advances the progress bar of an {@link HtmlFragment} step by step up to 96.
 */
public final class ProgressRunnable2 implements Runnable {
   /**
    * Weak, so pending posts don't keep a finished fragment alive; once the fragment is collected,
    * run does nothing.
    */
   public final WeakReference<HtmlFragment> fragmentRef;

   public ProgressRunnable2(HtmlFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragmentRef = new WeakReference<>(fragment);
   }

   @Override
   public void run() {
      HtmlFragment fragment = this.fragmentRef.get();
      if (fragment != null) {
         Intrinsics.checkNotNullExpressionValue(fragment, "weakReference.get() ?: return");
         String tag = HtmlFragment.TAG;
         int progress = fragment.progress;
         if (progress < 96) {
            progress += 3;
            fragment.progress = progress;
            ProgressBar progressBar = (ProgressBar)fragment._$_findCachedViewById(R.id.progress_bar);
            // Throws when the fragment has no view or no progress_bar.
            Intrinsics.checkNotNullExpressionValue(progressBar, "h5Fragment.progress_bar");
            progressBar.setProgress(fragment.progress);
            fragment.handler.postDelayed(fragment.progressRunnable, 10L);
         }
      }

   }
}
