/*
 * Click listener for the RatingFragment held in $dialog. Kind 0 only dismisses it. Kind 1 stores
 * the current time under rating5StartsBefore, calls the companion's launchPlayStore with this
 * app's package name and RatingLambda.CALLBACK, and then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.datasource.PrefsHolder;
import app.feedback.ui.RatingFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.TimeZone;

public final class RateDialogClickListener implements View.OnClickListener {
    public final Object $dialog;
    public final int $kind;

    public RateDialogClickListener(int i, Object obj) {
        this.$kind = i;
        this.$dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$kind;
        if (i == 0) {
            ((RatingFragment) this.$dialog).dismiss();
        } else if (i == 1) {
            SharedPreferences.Editor edit;
            SharedPreferences.Editor putLong;
            String ratingKey = "rating5StartsBefore";
            SharedPreferences prefs = PrefsHolder.prefs;
            // The stored value is epoch milliseconds, which the UTC calendar does not change
            // because epoch time has no zone. A null prefs, editor or putLong result skips the
            // write without error.
            if (!(prefs == null || (edit = prefs.edit()) == null || (putLong = edit.putLong(ratingKey, Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime())) == null)) {
                putLong.apply();
            }
            RatingFragment.Companion companion = RatingFragment.companion;
            Context context = ((RatingFragment) this.$dialog).getContext();
            String contextCheck = "context!!";
            // The fragment must still have a context. Each context read is checked and throws with
            // the contextCheck message if null, and the package name is checked with the
            // packageNameCheck message.
            Intrinsics.checkNotNullExpressionValue(context, contextCheck);
            String packageNameCheck = "if (BuildConfig.DEBUG)\n …    context!!.packageName";
            Context packageContext = ((RatingFragment) this.$dialog).getContext();
            Intrinsics.checkNotNullExpressionValue(packageContext, contextCheck);
            Intrinsics.checkNotNullExpressionValue(packageContext.getPackageName(), packageNameCheck);
            companion.launchPlayStore(context, packageContext.getPackageName(), RatingLambda.CALLBACK);
            ((RatingFragment) this.$dialog).dismiss();
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
