/*
 * Passes each page title received by an HtmlFragment's WebView to the tv_title view of the hosting
 * activity. This happens only when that activity is an HtmlActivity; with any other activity, or
 * none, the title is dropped.
 */
package app.html;

import com.miderex.vpnmaster.R;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.miderex.vpnmaster.html.activity.HtmlActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

public final class TitleChromeClient2 extends WebChromeClient {
   public final HtmlFragment fragment;

   public TitleChromeClient2(HtmlFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      HtmlFragment htmlFragment = this.fragment;
      String logTag = htmlFragment.logTag;
      FragmentActivity activity = htmlFragment.getActivity();
      HtmlActivity htmlActivity = (HtmlActivity)(!(activity instanceof HtmlActivity) ? null : activity);
      if (htmlActivity != null) {
         // show the page title in the activity's title view
         TextView titleView = (TextView)htmlActivity._$_findCachedViewById(R.id.tv_title);
         // Throws when the activity's layout has no tv_title view.
         Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
         titleView.setText(title);
      }

   }
}
