/*
 * Handles clicks on the usage report screen of a UsageActivity; the action value picks the
 * control. Action 0 closes the screen, and 1 opens the VIP price list and logs access events.
 * Action 2 shows a thanks message and may show RatingFragment. Action 3 changes the title and
 * turns the feedback button into a feedback prompt. Action 4 acts on that button according to its
 * current text. Actions 2 and 3 hide both rating layouts and log the activity's usageReport
 * through AnalysisRepository, with 5 and 1 respectively.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analysis.AnalysisRepository;
import app.analysis.BuryingPoint;
import app.datasource.PrefsHolder;
import app.feedback.ui.RatingFragment;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.ui.activity.UsageActivity;
import com.miderex.vpnmaster.location.model.UsageReport;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class UsageRatingClickListener implements View.OnClickListener {
    /**
     * 0 to 4 are handled. Any other value makes onClick throw NullPointerException.
     */
    public final int action;
    /**
     * Must be a UsageActivity. It is cast on every click.
     */
    public final Object host;

    public UsageRatingClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnalysisRepository analysisRepository = AnalysisRepository.INSTANCE;
        switch (this.action) {
            case 0:
                ((UsageActivity) this.host).finish();
                return;
            case 1:
                Intent intent = new Intent(((UsageActivity) this.host), VipPriceListActivity.class);
                intent.putExtra("source", 5);
                ((UsageActivity) this.host).startActivity(intent);
                ((UsageActivity) this.host).fromFirstVip = Boolean.TRUE;
                BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
                BuryingPoint accessVipPoint = BuryingPoint.getInstance();
                SharedPreferences vipPrefs = PrefsHolder.prefs;
                // The first argument is true only when the stored vu equals 1. A null prefs holder
                // counts as 0, so it gives false.
                BuryingPoint.adsAccessVip(accessVipPoint, (vipPrefs != null ? vipPrefs.getInt("vu", 0) : 0) == 1, 4, 0, 4);
                BuryingPoint.getInstance().logEventCount("access_vip", 5);
                return;
            case 2:
                TextView textView = (TextView) ((UsageActivity) this.host)._$_findCachedViewById(R.id.tv_rating_us_content);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_rating_us_content");
                textView.setText(((UsageActivity) this.host).getString(R.string.usage_rating_thanks));
                TextView textView2 = (TextView) ((UsageActivity) this.host)._$_findCachedViewById(R.id.tv_rating_us_content);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_rating_us_content");
                textView2.setVisibility(0);
                TextView textView3 = (TextView) ((UsageActivity) this.host)._$_findCachedViewById(R.id.tv_rating_us_title);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_rating_us_title");
                // setVisibility(4) is INVISIBLE, so the title and both rating layouts keep their
                // space while the thanks text, set to 0 (VISIBLE) above, shows in place.
                textView3.setVisibility(4);
                ConstraintLayout constraintLayout = (ConstraintLayout) ((UsageActivity) this.host)._$_findCachedViewById(R.id.cl_rating_good);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_rating_good");
                constraintLayout.setVisibility(4);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ((UsageActivity) this.host)._$_findCachedViewById(R.id.cl_rating_bad);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "cl_rating_bad");
                constraintLayout2.setVisibility(4);
                // The time is taken in epoch milliseconds, which do not depend on the calendar's
                // UTC zone.
                Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))");
                Date time = instance.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "Calendar.getInstance(Tim\u2026.getTimeZone(\"UTC\")).time");
                long time2 = time.getTime();
                SharedPreferences prefs = PrefsHolder.prefs;
                // -1 stands for nothing stored. Example: a time stored 3 days ago plus 604800000
                // ms is still at or after now, so the dialog is skipped. A time 8 days old, or -1,
                // shows it.
                long lastRatingTime = -1;
                if (prefs != null)
                    lastRatingTime = prefs.getLong("rating5StartsBefore", -1);
                // show the rating dialog unless a time within the last 7 days is stored
                if (!(lastRatingTime != -1 && lastRatingTime + 604800000 >= time2)) {
                    RatingFragment.Companion companion = RatingFragment.companion;
                    new RatingFragment().show(((UsageActivity) this.host).getSupportFragmentManager(), RatingFragment.TAG);
                }
                UsageActivity usageActivity = (UsageActivity) this.host;
                UsageReport usageReport = usageActivity.usageReport;
                // usageReport must be set before the tap. Otherwise checkNotNull throws after the
                // views have already changed.
                Intrinsics.checkNotNull(usageReport);
                analysisRepository.logUsageReport(usageReport, 5);
                return;
            case 3:
                TextView textView4 = (TextView) ((UsageActivity) this.host)._$_findCachedViewById(R.id.tv_rating_us_title);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_rating_us_title");
                textView4.setText(((UsageActivity) this.host).getString(R.string.usage_rating_bad_title));
                Button button = (Button) ((UsageActivity) this.host)._$_findCachedViewById(R.id.btn_rating_feedback);
                Intrinsics.checkNotNullExpressionValue(button, "btn_rating_feedback");
                button.setText(((UsageActivity) this.host).getString(R.string.usage_rating_feedback));
                Button button2 = (Button) ((UsageActivity) this.host)._$_findCachedViewById(R.id.btn_rating_feedback);
                Intrinsics.checkNotNullExpressionValue(button2, "btn_rating_feedback");
                button2.setVisibility(0);
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ((UsageActivity) this.host)._$_findCachedViewById(R.id.cl_rating_good);
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "cl_rating_good");
                constraintLayout3.setVisibility(4);
                ConstraintLayout constraintLayout4 = (ConstraintLayout) ((UsageActivity) this.host)._$_findCachedViewById(R.id.cl_rating_bad);
                Intrinsics.checkNotNullExpressionValue(constraintLayout4, "cl_rating_bad");
                constraintLayout4.setVisibility(4);
                UsageActivity usageActivity2 = (UsageActivity) this.host;
                UsageReport usageReport2 = usageActivity2.usageReport;
                Intrinsics.checkNotNull(usageReport2);
                // Mirrors action 2, but logs the report with 1 instead of 5.
                analysisRepository.logUsageReport(usageReport2, 1);
                return;
            case 4:
                Button button3 = (Button) ((UsageActivity) this.host)._$_findCachedViewById(R.id.btn_rating_feedback);
                Intrinsics.checkNotNullExpressionValue(button3, "btn_rating_feedback");
                // The button's current text decides the path. When it equals the usage_rating_rate
                // string, the store page for this app's package opens through launchPlayStore. Any
                // other text, such as the usage_rating_feedback text set by action 3, opens
                // FeedbackActivity. Each path logs its own rate-us event.
                if (Intrinsics.areEqual(button3.getText(), ((UsageActivity) this.host).getString(R.string.usage_rating_rate))) {
                    RatingFragment.Companion companion2 = RatingFragment.companion;
                    Context context = ((UsageActivity) this.host);
                    Intrinsics.checkNotNullParameter(context, "context");
                    String packageName = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "if (BuildConfig.DEBUG)\n \u2026      context.packageName");
                    companion2.launchPlayStore(context, packageName, RateUsCallback.DEFAULT);
                    BuryingPoint buryingPoint6 = BuryingPoint.INSTANCE;
                    BuryingPoint.getInstance().logRateus("usage_rating_rate_us");
                } else {
                    ((UsageActivity) this.host).startActivity(new Intent(((UsageActivity) this.host), FeedbackActivity.class));
                    BuryingPoint buryingPoint7 = BuryingPoint.INSTANCE;
                    BuryingPoint.getInstance().logRateus("usage_rating_feedback");
                }
                return;
            default:
                throw null;
        }
    }
}
