/*
 * Click listener for the VipInfoFragment held in $fragment. Kind 0 finishes the hosting activity
 * if one is attached. Kind 1 starts a billing flow for the SKU detail whose sku equals the
 * fragment's productId, then logs two analytics event counts. While the SKU details are null or
 * empty, kind 1 only shows a short wait toast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analysis.AnalysisRepository;
import app.pay.PayRepository;
import app.pay.fragment.vip.VipInfoFragment;
import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class PurchaseClickListener implements View.OnClickListener {
    public final Object $fragment;
    public final int $kind;

    public PurchaseClickListener(int i, Object obj) {
        this.$kind = i;
        this.$fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$kind;
        boolean hasDetails = false;
        if (i != 0) {
            if (i == 1) {
                Collection skuDetails = ((VipInfoFragment) this.$fragment).skuDetails;
                // hasDetails stays false for a null or empty collection, which sends the click to
                // the toast branch.
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    hasDetails = true;
                }
                String waitMessage = "Wait for a moment, please";
                String restoreEvent = "bt_purchase_restore";
                if (hasDetails) {
                    ArrayList<Object> matched = new ArrayList<>();
                    // Only details whose getSku() equals productId are kept, and the first match is
                    // launched. With no match no flow starts, but both events are still logged.
                    for (Object element : ((VipInfoFragment) this.$fragment).skuDetails) {
                        if (Intrinsics.areEqual(((SkuDetails) element).getSku(), ((VipInfoFragment) this.$fragment).productId)) {
                            matched.add(element);
                        }
                    }
                    if (matched.size() > 0) {
                        PayRepository instance = PayRepository.getInstance();
                        VipInfoFragment fragment = (VipInfoFragment) this.$fragment;
                        FragmentActivity requireActivity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // The first matching detail is launched with the constant 4.
                        // requireActivity throws if the fragment is no longer attached to an
                        // activity.
                        instance.launchBillingFlow(requireActivity, (SkuDetails) matched.get(0), 4);
                    }
                    // Both counts are logged whenever details exist, whether or not a flow was
                    // launched.
                    AnalysisRepository.getInstance().logEventCount(restoreEvent, 0);
                    AnalysisRepository.getInstance().logEventCount("access_vip", 8);
                } else {
                    // The duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(((VipInfoFragment) this.$fragment).getContext(), waitMessage, 0).show();
                }
            } else {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        } else {
            Activity activity = ((VipInfoFragment) this.$fragment).getActivity();
            // getActivity returns null once the fragment is detached, and the click then does
            // nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
