/*
 * Click handling for a VipPriceListFragment's back, buy and retry controls, picked by kind. Kind 0
 * asks a BaseActivity host to go back home and logs vip_back. Kind 1 takes the product selected in
 * the price adapter, or the adapter's last product when none is selected, and hands it to
 * PayRepository's billing flow, showing a toast when no product is found. Kind 2 either reveals
 * the price list again when billing is idle and the list has an adapter, or shows a countdown with
 * a restarted spinner and logs the last failed billing result.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.ads.CoroutineUtils;
import app.ads2.BaseActivity;
import app.analysis.AnalysisRepository;
import app.analysis.FirebaseLogVipRetryCoroutine;
import app.datasource.ServerPrefs;
import app.pay.PayRepository;
import pay.ui.price.PriceListAdapter;
import app.pay.fragment.vip.VipPriceListFragment;
import kotlinx.coroutines.GlobalScope;

public final class PriceListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public PriceListClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless kind 1 finds a PriceListAdapter, which decides between the purchase
        // and the toast.
        SkuDetails selectedSku = null;
        switch (this.kind) {
            case 0:
                FragmentActivity activity = ((VipPriceListFragment) this.host).getActivity();
                // Only a BaseActivity offers clickBackHome; with any other activity, or none, the
                // navigation is skipped but the event is still logged.
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    baseActivity.clickBackHome();
                }
                AnalysisRepository analysisRepository0 = AnalysisRepository.instance;
                AnalysisRepository.getInstance().logEventCount("vip_back", 0);
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.price_list_rv);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // An adapter of another type, or none, leaves selectedSku null and leads to the
                // toast.
                PriceListAdapter priceListAdapter = adapter instanceof PriceListAdapter ? (PriceListAdapter) adapter : null;
                if (priceListAdapter != null) {
                    selectedSku = priceListAdapter.selectedSku;
                    if (selectedSku == null) {
                        // fall back to the last offered product
                        List<SkuDetails> skuList = priceListAdapter.skuList;
                        selectedSku = skuList.get(skuList.size() - 1);
                    }
                }
                if (selectedSku != null) {
                    PayRepository payRepository0 = PayRepository.instance;
                    PayRepository payRepository = PayRepository.getInstance();
                    FragmentActivity activityRequireActivity = ((VipPriceListFragment) this.host).requireActivity();
                    // The fragment's intent source is passed along with the product;
                    // requireActivity throws if the fragment is detached.
                    payRepository.launchBillingFlow(activityRequireActivity, selectedSku, VipPriceListFragment.getIntentSource((VipPriceListFragment) this.host));
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((VipPriceListFragment) this.host).getActivity(), R.string.purchase_no_product, 0).show();
                return;
            case 2:
                ConstraintLayout constraintLayout = (ConstraintLayout) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.countdown_layout_2);
                if (constraintLayout != null) {
                    // 8 is View.GONE, and the 0 used below is View.VISIBLE.
                    constraintLayout.setVisibility(8);
                }
                PayRepository payRepository2 = PayRepository.instance;
                // While PayRepository is connecting, or before the list has an adapter, control
                // falls through to the waiting state instead of showing prices.
                if (!PayRepository.getInstance().connecting.get()) {
                    RecyclerView recyclerView2 = (RecyclerView) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.price_list_rv);
                    if ((recyclerView2 != null ? recyclerView2.getAdapter() : null) != null) {
                        RecyclerView recyclerView3 = (RecyclerView) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.price_list_rv);
                        if (recyclerView3 != null) {
                            recyclerView3.setVisibility(0);
                        }
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.vip_purchase_btn_bottom);
                        if (constraintLayout3 != null) {
                            constraintLayout3.setVisibility(0);
                        }
                        // Returning here skips the countdown, the spinner and the error logging.
                        return;
                    }
                }
                ConstraintLayout constraintLayout4 = (ConstraintLayout) ((VipPriceListFragment) this.host)._$_findCachedViewById(R.id.countdown_layout_1);
                if (constraintLayout4 != null) {
                    constraintLayout4.setVisibility(0);
                }
                VipPriceListFragment vipPriceListFragment = (VipPriceListFragment) this.host;
                // Set back to 5 on each retry before the animator restarts.
                vipPriceListFragment.repeatCount = 5;
                ObjectAnimator objectAnimator = vipPriceListFragment.rotationAnimator;
                if (objectAnimator != null) {
                    // Cancelling before start() ends any run in progress, so each retry begins a
                    // fresh rotation.
                    objectAnimator.cancel();
                }
                ObjectAnimator objectAnimator2 = ((VipPriceListFragment) this.host).rotationAnimator;
                if (objectAnimator2 != null) {
                    objectAnimator2.start();
                }
                BillingResult billingResult = PayRepository.getInstance().billingResult;
                // Response code 0 is BillingResponseCode.OK, so only a stored failed result is
                // reported; a null result logs nothing.
                if (billingResult != null && billingResult.getResponseCode() != 0) {
                    AnalysisRepository analysisRepository = AnalysisRepository.instance;
                    AnalysisRepository.getInstance();
                    String debugMessage = billingResult.getDebugMessage();
                    Integer responseCode = Integer.valueOf(billingResult.getResponseCode());
                    // The code and debug message go to FirebaseLogVipRetryCoroutine, launched in
                    // GlobalScope with what ServerPrefs.getScope() returns as its context, so the
                    // click does not wait for the logging.
                    CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.instance.getScope(), null, new FirebaseLogVipRetryCoroutine(responseCode, debugMessage, null), 2, null);
                }
                return;
            default:
                throw null;
        }
    }
}
