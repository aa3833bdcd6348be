/*
 * Observer that renders a Triple of traffic data on the home screen: the first element is a
 * Traffic whose rx and tx rates fill the download and upload rows, and the third is the connection
 * description text. Each row is hidden first and shown again with a formatted speed only when both
 * the triple and its Traffic are non-null, so missing data never leaves old numbers on screen. The
 * second element of the triple is not read.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderex.core.analyse.Traffic;

import app.pool.AppUtils;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class TrafficStatsObserver<T> implements Observer {
    public final HomeFragment fragment;

    public TrafficStatsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is allowed and simply leaves both rows hidden and the description empty.
        Triple triple = (Triple) obj;
        ImageView imageView = (ImageView) this.fragment.findCachedView(R.id.iv_traffic_download);
        // Each of these checks throws if the view lookup returns null, for example once the
        // fragment's view is gone.
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_traffic_download");
        // 4 is View.INVISIBLE, which keeps the row's space in the layout so the screen does not
        // shift while values are missing.
        imageView.setVisibility(4);
        TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_download);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_connect_traffic_download");
        textView.setVisibility(4);
        LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.traffic_download_ll);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "traffic_download_ll");
        // The container's visibility is only set when it differs, avoiding a redundant change.
        if (linearLayout.getVisibility() != 4) {
            LinearLayout linearLayout2 = (LinearLayout) this.fragment.findCachedView(R.id.traffic_download_ll);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "traffic_download_ll");
            linearLayout2.setVisibility(4);
        }
        if (triple != null) {
            Traffic traffic = (Traffic) triple.getFirst();
            if (traffic != null) {
                // The rx rate is the download figure; its text form comes from
                // AppUtils.formatSpeed.
                long downOrRxRate = traffic.getRxRate();
                ImageView imageView2 = (ImageView) this.fragment.findCachedView(R.id.iv_traffic_download);
                Intrinsics.checkNotNullExpressionValue(imageView2, "iv_traffic_download");
                // 0 is View.VISIBLE; icon, text and container are all restored together so the row
                // never shows partly.
                imageView2.setVisibility(0);
                TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_download);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_connect_traffic_download");
                textView2.setVisibility(0);
                TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_download);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_connect_traffic_download");
                // formatSpeed takes a boxed Long, so the primitive rate is wrapped first.
                textView3.setText(AppUtils.INSTANCE.formatSpeed(Long.valueOf(downOrRxRate)));
                LinearLayout linearLayout3 = (LinearLayout) this.fragment.findCachedView(R.id.traffic_download_ll);
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "traffic_download_ll");
                linearLayout3.setVisibility(0);
            }
        }
        // The upload row repeats the same hide-then-show steps with the tx rate, reading the
        // Traffic from the triple again.
        ImageView imageView3 = (ImageView) this.fragment.findCachedView(R.id.iv_traffic_upload);
        Intrinsics.checkNotNullExpressionValue(imageView3, "iv_traffic_upload");
        imageView3.setVisibility(4);
        TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_upload);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_connect_traffic_upload");
        textView4.setVisibility(4);
        LinearLayout linearLayout4 = (LinearLayout) this.fragment.findCachedView(R.id.traffic_upload_ll);
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "traffic_upload_ll");
        if (linearLayout4.getVisibility() != 4) {
            LinearLayout linearLayout5 = (LinearLayout) this.fragment.findCachedView(R.id.traffic_upload_ll);
            Intrinsics.checkNotNullExpressionValue(linearLayout5, "traffic_upload_ll");
            linearLayout5.setVisibility(4);
        }
        // Same null guard as the download row.
        if (triple != null) {
            Traffic traffic2 = (Traffic) triple.getFirst();
            if (traffic2 != null) {
                long upOrTxRate = traffic2.getTxRate();
                ImageView imageView4 = (ImageView) this.fragment.findCachedView(R.id.iv_traffic_upload);
                Intrinsics.checkNotNullExpressionValue(imageView4, "iv_traffic_upload");
                imageView4.setVisibility(0);
                TextView textView5 = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_upload);
                Intrinsics.checkNotNullExpressionValue(textView5, "tv_connect_traffic_upload");
                textView5.setVisibility(0);
                TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_connect_traffic_upload);
                Intrinsics.checkNotNullExpressionValue(textView6, "tv_connect_traffic_upload");
                textView6.setText(AppUtils.INSTANCE.formatSpeed(Long.valueOf(upOrTxRate)));
                LinearLayout linearLayout6 = (LinearLayout) this.fragment.findCachedView(R.id.traffic_upload_ll);
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "traffic_upload_ll");
                linearLayout6.setVisibility(0);
            }
        }
        TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_connect_description);
        Intrinsics.checkNotNullExpressionValue(textView7, "tv_connect_description");
        // The third element must be a String or the cast fails; a null triple sets null text,
        // which a TextView shows as empty.
        textView7.setText(triple != null ? (String) triple.getThird() : null);
    }
}
