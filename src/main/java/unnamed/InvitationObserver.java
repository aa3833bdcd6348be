/*
 * Observer that reacts to invitation data for the HomeFragment held in $owner, with $kind choosing
 * between two behaviours. Kind 1 turns the leftover ads-free time into a whole number of days and
 * writes a plural or single-day description into the home text view. Kind 0 shows a RewardDialog
 * while a shared-preferences counter is at most 5 and increments that counter. It then posts a new
 * InvitationInfo built from zero, empty and null values to the share store's invitationEvents.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.datasource.PrefsHolder;
import app.home.coroutine.HomeFragment;
import app.home.coroutine.RewardDialog;
import app.slider.InvitationViewModel;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.HomeViewModel;
import com.miderex.vpnmaster.slider.model.InvitationInfo;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationObserver<T> implements Observer {
    public final Object $owner;
    public final int $kind;

    public InvitationObserver(int i, Object obj) {
        this.$kind = i;
        this.$owner = obj;
    }

    @Override
    public final void onChanged(Object invitationInfo) {
        int i = this.$kind;
        if (i != 0) {
            if (i == 1) {
                Long leftOverAdsFreeDays = ((InvitationInfo) invitationInfo).getLeftOverAdsFreeDays();
                // The value is divided by 86400, the seconds in a day, and rounded up. For
                // example, 90000 gives 1.04 and then 2 days, 1 gives 1 day, and null or 0 gives 0
                // days.
                int days = (int) Math.ceil((leftOverAdsFreeDays != null ? leftOverAdsFreeDays.longValue() : 0L) / 86400.0d);
                // Zero or negative day counts match neither branch, so the text is left as it was.
                if (days > 1) {
                    TextView tv_home_activity_desc = (TextView) ((HomeFragment) this.$owner).findCachedViewById(R.id.tv_home_activity_desc);
                    // The check throws if the cached view lookup returns null.
                    Intrinsics.checkNotNullExpressionValue(tv_home_activity_desc, "tv_home_activity_desc");
                    tv_home_activity_desc.setText(((HomeFragment) this.$owner).getString(R.string.invited_desc, String.valueOf(days)));
                } else if (days == 1) {
                    TextView tv_home_activity_desc2 = (TextView) ((HomeFragment) this.$owner).findCachedViewById(R.id.tv_home_activity_desc);
                    Intrinsics.checkNotNullExpressionValue(tv_home_activity_desc2, "tv_home_activity_desc");
                    tv_home_activity_desc2.setText(((HomeFragment) this.$owner).getString(R.string.invited_desc_single_day, String.valueOf(days)));
                }
                return;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            InvitationInfo info = (InvitationInfo) invitationInfo;
            // Nothing happens unless info is present with at least one invitee and more than zero
            // no-ads leftover days.
            if (info != null && info.getInvitees() > 0 && info.getNoAdsLeftOverDays() > 0) {
                SharedPreferences prefs = PrefsHolder.prefs;
                int count = 0;
                // Missing prefs read as a count of 0, so the dialog still shows. Counts 0 through
                // 5 pass, which allows six showings while the counter works.
                if ((prefs != null ? prefs.getInt("count", 0) : 0) <= 5) {
                    // The dialog gets seven per invitee, so 3 invitees pass 21.
                    RewardDialog dialog = RewardDialog.newInstance(info.getInvitees() * 7);
                    FragmentManager childManager = ((HomeFragment) this.$owner).getChildFragmentManager();
                    dialog.show(childManager, RewardDialog.TAG);
                    SharedPreferences editPrefs = PrefsHolder.prefs;
                    SharedPreferences.Editor editor;
                    // The counter is read again and incremented by one. If prefs or its editor is
                    // null, the increment is skipped and the dialog keeps passing the limit check.
                    if (!(editPrefs == null || (editor = editPrefs.edit()) == null)) {
                        String countKey = "count";
                        SharedPreferences countPrefs = PrefsHolder.prefs;
                        if (countPrefs != null) {
                            count = countPrefs.getInt(countKey, 0);
                        }
                        SharedPreferences.Editor putInt = editor.putInt(countKey, count + 1);
                        if (putInt != null) {
                            putInt.apply();
                        }
                    }
                }
                // This runs whenever the outer check passed, even if the counter was past 5. Any
                // null link in the chain stops the post without error.
                HomeViewModel model = ((HomeFragment) this.$owner).getHomeViewModel();
                if (model != null) {
                    InvitationViewModel invitationViewModel = model.shareStore;
                    if (invitationViewModel != null) {
                        androidx.lifecycle.MutableLiveData<InvitationInfo> events = invitationViewModel.invitationEvents;
                        if (events != null) {
                            events.postValue(new InvitationInfo(0, "", 0, null, null));
                        }
                    }
                }
            }
        }
    }
}
