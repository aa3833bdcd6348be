/*
 * Each value the observed LiveData emits is cast to InvitationInfo and shown in the share
 * fragment's three invitation text views: the invitee count, the ad-free reward days and the
 * invitation code. Views come from the fragment's findCachedView, so the fragment's view must
 * exist when a value arrives, or the Kotlin null checks throw. When the code is null or empty, it
 * also launches an InviteCodeNoDataTask on GlobalScope with the ServerPrefs scope as context.
 */
package app.feedback.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.slider.model.InvitationInfo;
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.InviteCodeNoDataTask;
import app.datasource.ServerPrefs;

/**
 * Shows the invitation statistics and code on the share page.
 */
public final class InvitationInfoObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T it) {
        // The cast is unchecked, so observing a LiveData of any other type fails here with
        // ClassCastException.
        InvitationInfo invitationInfo = (InvitationInfo)it;
        TextView countView = (TextView) fragment.findCachedView(R.id.tv_invitation_count);
        Intrinsics.checkNotNullExpressionValue(countView, "tv_invitation_count");
        // A TextView only runs marquee scrolling while it is selected, so each of the three views
        // is selected before its text is set.
        countView.setSelected(true);

        TextView daysView = (TextView) fragment.findCachedView(R.id.tv_invitation_no_ads_days);
        Intrinsics.checkNotNullExpressionValue(daysView, "tv_invitation_no_ads_days");
        daysView.setSelected(true);

        TextView tv_invitation_code = (TextView) fragment.findCachedView(R.id.tv_invitation_code_content);
        Intrinsics.checkNotNullExpressionValue(tv_invitation_code, "tv_invitation_code_content");
        tv_invitation_code.setSelected(true);

        TextView countTextView = (TextView) fragment.findCachedView(R.id.tv_invitation_count);
        Intrinsics.checkNotNullExpressionValue(countTextView, "tv_invitation_count");
        Context context = fragment.getContext();
        // If the fragment is detached, getContext() is null and the text is cleared rather than
        // formatted. Otherwise 3 invitees formats invitation_invitees with the string "3".
        countTextView.setText(context != null ? context.getString(R.string.invitation_invitees,
                String.valueOf(invitationInfo.getInvitees())) : null);

        TextView daysTextView = (TextView) fragment.findCachedView(R.id.tv_invitation_no_ads_days);
        Intrinsics.checkNotNullExpressionValue(daysTextView, "tv_invitation_no_ads_days");
        Context context1 = fragment.getContext();
        daysTextView.setText(context1 != null ? context1.getString(R.string.invitation_days,
                String.valueOf(invitationInfo.getRewardAdsFreeDays())) : null);

        TextView codeTextView = (TextView) fragment.findCachedView(R.id.tv_invitation_code_content);
        Intrinsics.checkNotNullExpressionValue(codeTextView, "tv_invitation_code_content");
        // The code is shown as given; a null code simply leaves the view without text.
        codeTextView.setText(invitationInfo.getInvitationCode());

        String invitationCode = invitationInfo.getInvitationCode();
        boolean isEmpty;
        // A null code counts as empty, so both null and a zero-length code trigger the follow-up
        // task.
        if (invitationCode != null) {
            isEmpty = invitationCode.length() == 0;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            AnalysisRepository repository = AnalysisRepository.NO_INSTANCE;
            AnalysisRepository.getInstance();
            // The launch goes to GlobalScope, so the task is not cancelled when the fragment or
            // its view is destroyed.
            CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.INSTANCE.getScope(), null,
                    new InviteCodeNoDataTask(null), 2, null);
        }
    }

    public InvitationInfoObserver(ShareFragment fragment) {
        this.fragment = fragment;
    }

    public final ShareFragment fragment;
}
