/*
 * Click handling for buttons of an InviteInfoFragment, chosen by kind. Kind 0 closes the host
 * activity, kind 1 opens the VIP price list and records analytics, and kind 2 opens the share
 * screen and may start a background coroutine. When the fragment has no activity, each branch
 * skips the activity step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.pay.fragment.vip.InviteInfoFragment;
import app.pay.fragment.vip.VipInfo7DayCoroutine;
import app.slider.InvitationViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public MenuClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity activity = ((InviteInfoFragment) this.host).getActivity();
                if (activity != null) {
                    // Finishing closes the whole hosting activity, not only this fragment.
                    activity.finish();
                    return;
                }
                return;
            case 1:
                Activity activity2 = ((InviteInfoFragment) this.host).getActivity();
                if (activity2 != null) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, (Class<?>) VipPriceListActivity.class);
                    // Source 7 tags this entry point, and the same 7 is passed with the access_vip
                    // event below.
                    intent.putExtra("source", 7);
                    activity2.startActivity(intent);
                }
                // Both events are logged even when no activity was started.
                AnalysisRepository analysisRepository = AnalysisRepository.instance;
                AnalysisRepository.getInstance().logEventCount("vip_upgrade", 0);
                AnalysisRepository.getInstance().logEventCount("access_vip", 7);
                return;
            case 2:
                Activity activity3 = ((InviteInfoFragment) this.host).getActivity();
                if (activity3 != null) {
                    Context context2 = view.getContext();
                    activity3.startActivity(new Intent(context2, (Class<?>) ShareActivity.class));
                }
                InvitationViewModel invitationViewModel = InvitationViewModel.instance;
                // TextUtils.isEmpty treats null as empty, so the coroutine starts only for a
                // non-empty referral link. It runs on the IO dispatcher in GlobalScope, so it is
                // not tied to the fragment's lifetime.
                if (!TextUtils.isEmpty(InvitationViewModel.getInstance().referralLink)) {
                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new VipInfo7DayCoroutine(null), 2, null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
