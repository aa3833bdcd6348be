/*
 * Handles the two buttons of NoAdDialogFragment. Type 0 closes the dialog. Type 1 opens
 * VipPriceListActivity with source 6, logs two analytics events and then closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import app.analysis.AnalysisRepository;
import app.pay.fragment.vip.NoAdDialogFragment;

public final class VipDialogClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public VipDialogClickListener2(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ((NoAdDialogFragment) this.owner).dismiss();
                return;
            case 1:
                NoAdDialogFragment noAdDialogFragment = (NoAdDialogFragment) this.owner;
                Intent intent = new Intent(((NoAdDialogFragment) this.owner).getContext(), VipPriceListActivity.class);
                intent.putExtra("source", 6);
                noAdDialogFragment.startActivity(intent);
                AnalysisRepository.getInstance().logEventCount("click_remove", 0);
                AnalysisRepository.getInstance().logEventCount("access_vip", 6);
                ((NoAdDialogFragment) this.owner).dismissAllowingStateLoss();
                return;
            default:
                throw null;
        }
    }
}
