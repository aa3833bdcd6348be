/*
 * Hosts the screen that lists purchasable subscriptions and reacts to billing outcomes. On view
 * creation it sizes the header, starts a five-second rotating countdown, registers two observers
 * against the view lifecycle and then connects the billing client. The SKU observer launches the
 * render coroutine for a non-empty list and otherwise logs the billing failure. The error-code
 * observer maps each integer code to a dialog, toast, loading dialog or screen change, and always
 * clears the repository's purchase-flow flag. Views are looked up through a per-fragment cache,
 * which onDestroyView empties along with the observers, dialog and animator.
 */
package app.pay.fragment.vip;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PriceListClickListener;
import unnamed.ViewModelStoreSupplier;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.VipScreenErrorLogger;
import app.ads2.BaseFragment;
import app.datasource.ServerPrefs;
import app.pay.DeviceViewModel;
import app.pay.PayRepository;
import app.pool.AppUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlinx.coroutines.Dispatchers;

/* compiled from: VipPriceListFragment.kt */
public final class VipPriceListFragment extends BaseFragment {
    /**
     * Fallback for getIntExtra when the "source" extra is present; when it is absent,
     * getIntentSource returns 1 instead.
     */
    public static final int DEFAULT_SOURCE = 0;
    /**
     * Maps view ids to found views; it is created on first lookup and emptied when the view is
     * destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * Set when code 100 shows a loading dialog and cleared by code 101 and onDestroyView; the SKU
     * observer dismisses it without clearing the field.
     */
    public LoadingDialogFragment loadingDialog;
    /**
     * Rotation countdown built in onViewCreated, cancelled by the render coroutine and by
     * onDestroyView.
     */
    public ObjectAnimator rotationAnimator;
    public View rootView;
    /**
     * Reset to false on each view creation; the render coroutine runs the countdown teardown only
     * while this is true, then clears it.
     */
    public boolean priceListShown;
    /**
     * Number of one-second rotations: the animator repeats repeatCount - 1 times, so 5 gives 5
     * runs in total.
     */
    public int repeatCount = 5;
    /**
     * Guards the failure log in the SKU observer; nothing in this class sets it back to false, so
     * from here that log fires at most once per fragment instance.
     */
    public AtomicBoolean purchaseInProgress = new AtomicBoolean(false);
    /**
     * DeviceViewModel created lazily from the supplied store, with its factory taken from
     * ParentFragmentProvider.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new ViewModelStoreSupplier(15, this), new ParentFragmentProvider());

    /**
     * Receives SKU lists from the view model's repository while the view lifecycle is active.
     */
    final class PriceListObserver implements Observer<List<SkuDetails>> {
        final VipPriceListFragment host = VipPriceListFragment.this;

        public PriceListObserver() {
        }

        /**
         * Work is launched in the global scope, so it is not cancelled with the fragment; the
         * render coroutine checks for a missing list view for that reason.
         */
        @Override
        public void onChanged(List<SkuDetails> list) {
            GlobalScope globalScope = GlobalScope.INSTANCE;
            // A non-empty list is rendered on the main dispatcher and counted as a success. A null
            // or empty list instead reads the repository's last billing result and sends its
            // response code and debug message to the error logger; both are null when no result is
            // held.
            if (!(list == null || list.isEmpty())) {
                CoroutineUtils.launch(globalScope, Dispatchers.getMain(), null, new PriceListRenderCoroutine(this, list, null), 2, null);
                AnalysisRepository.getInstance().logEventCount("price_list_success", 0);
            } else if (VipPriceListFragment.this.purchaseInProgress.compareAndSet(false, true)) {
                PayRepository instance = PayRepository.getInstance();
                com.android.billingclient.api.BillingResult billingResult = instance.billingResult;
                AnalysisRepository.getInstance();
                String debugMessage = billingResult != null ? billingResult.getDebugMessage() : null;
                Integer responseCode = billingResult != null ? Integer.valueOf(billingResult.getResponseCode()) : null;
                CoroutineUtils.launch(globalScope, ServerPrefs.INSTANCE.getDispatcher(), null, new VipScreenErrorLogger(responseCode, debugMessage, null), 2, null);
            }
            // Runs on both branches, so the loading dialog goes away once any list arrives; the
            // field keeps its reference.
            LoadingDialogFragment loadingDialogFragment2 = VipPriceListFragment.this.loadingDialog;
            if (loadingDialogFragment2 != null) {
                loadingDialogFragment2.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Supplies getViewModelFactory() as the factory for the view-model lazy.
     */
    private final class ParentFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public ParentFragmentProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return VipPriceListFragment.this.getViewModelFactory();
        }
    }

    /**
     * Every delivery, a null code included, ends by clearing the repository's purchaseFlowRunning
     * flag, whatever branch ran.
     */
    public final Observer<Integer> billingResultObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer code) {
            // Billing response codes and the repository's own UI events
            if (code != null) {
                switch (code) {
                    // Code 0 shows the success dialog, under the error dialog's tag.
                    case 0: {
                        PurchaseSuccessDialog successDialog = new PurchaseSuccessDialog();
                        successDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        break;
                    }
                    // After the toast, 101 is pushed into the same live data, so this observer
                    // also receives 101 and dismisses the held loading dialog.
                    case 1:
                        Toast.makeText(VipPriceListFragment.this.getContext(), VipPriceListFragment.this.getString(R.string.purchase_canceled), 0).show();
                        PayRepository.getInstance().errorCodeLiveData.setValue(101);
                        break;
                    case 2: {
                        // Each error dialog gets a message, the code and the screen's source value
                        // from getIntentSource.
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        errorDialog.setError("Service unavilable", code, getIntentSource(VipPriceListFragment.this));
                        errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        break;
                    }
                    case 3: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        errorDialog.setError("Billing unavilable", code, getIntentSource(VipPriceListFragment.this));
                        errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        break;
                    }
                    case 4: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        errorDialog.setError("Item unavailable", code, getIntentSource(VipPriceListFragment.this));
                        errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        break;
                    }
                    case 5: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Internal error", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case 6: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Ensure Google Play is up and running", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case 7: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Item already owned", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case 8: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Item not owned", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case -3: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Service timeout", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case -2: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Feature not supported", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    case -1: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("Service disconnected", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                    // Code 100 opens a loading dialog with no background dimming and stores it, so
                    // that 101, the SKU observer or onDestroyView can dismiss it.
                    case 100: {
                        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                        if (!loadingDialogFragment.isVisible()) {
                            loadingDialogFragment.dimAmount = 0.0F;
                            loadingDialogFragment.show(VipPriceListFragment.this.getChildFragmentManager(), LoadingDialogFragment.TAG);
                        }
                        VipPriceListFragment.this.loadingDialog = loadingDialogFragment;
                        break;
                    }
                    // Code 101 dismisses and forgets the held loading dialog and does nothing if
                    // none is held.
                    case 101: {
                        LoadingDialogFragment loadingDialogFragment = VipPriceListFragment.this.loadingDialog;
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissAllowingStateLoss();
                            VipPriceListFragment.this.loadingDialog = null;
                        }
                        break;
                    }
                    // Code 102 replaces this screen with VipInfoFragment in the container, but
                    // only when the host activity is VipPriceListActivity.
                    case 102: {
                        androidx.fragment.app.FragmentActivity activity = VipPriceListFragment.this.getActivity();
                        VipPriceListActivity priceListActivity = activity instanceof VipPriceListActivity ? (VipPriceListActivity) activity : null;
                        if (priceListActivity != null) {
                            FragmentManager supportFragmentManager = priceListActivity.getSupportFragmentManager();
                            if (supportFragmentManager != null) {
                                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                transaction.replace(R.id.container_layout, new VipInfoFragment(), VipInfoFragment.class.getSimpleName());
                                transaction.commit();
                            }
                        }
                        break;
                    }
                    // Codes 103 to 105 report purchase-history restore outcomes as short toasts (0
                    // is LENGTH_SHORT).
                    case 103:
                        Toast.makeText(VipPriceListFragment.this.getActivity(), VipPriceListFragment.this.getString(R.string.history_failed), 0).show();
                        break;
                    case 104:
                        Toast.makeText(VipPriceListFragment.this.getActivity(), VipPriceListFragment.this.getString(R.string.history_empty), 0).show();
                        break;
                    case 105:
                        Toast.makeText(VipPriceListFragment.this.getActivity(), VipPriceListFragment.this.getString(R.string.history_expired), 0).show();
                        break;
                    // Any code not listed above, for example 12 or 200, gets the generic error
                    // dialog.
                    default: {
                        PurchaseErrorDialog errorDialog = new PurchaseErrorDialog();
                        if (!errorDialog.isVisible()) {
                            errorDialog.show(VipPriceListFragment.this.getChildFragmentManager(), PurchaseErrorDialog.TAG);
                        }
                        errorDialog.setError("other error", code, getIntentSource(VipPriceListFragment.this));
                        break;
                    }
                }
            }
            PayRepository.getInstance().purchaseFlowRunning.set(false);
        }
    };

    /**
     * Kept as a single instance, so onDestroyView removes exactly the observer that onViewCreated
     * registered.
     */
    public final Observer<List<SkuDetails>> skuDetailsObservable = new PriceListObserver();

    /**
     * Reads the int "source" extra from the host activity's intent. For example, an intent
     * carrying source 3 yields 3, while no activity, no intent or no such extra yields 1.
     */
    public static final int getIntentSource(VipPriceListFragment vipPriceListFragment) {
        Intent intent;
        Activity activity = vipPriceListFragment.getActivity();
        if (activity != null && (intent = activity.getIntent()) != null && intent.hasExtra("source")) {
            Activity activity2 = vipPriceListFragment.getActivity();
            Intent intent2 = activity2 != null ? activity2.getIntent() : null;
            if (intent2 != null) {
                return intent2.getIntExtra("source", DEFAULT_SOURCE);
            }
        }
        return 1;
    }

    /**
     * Empties the view cache so that lookups after the next onCreateView find the new views
     * instead of old ones.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id and looks it up in the current root view on a miss. A null
     * root returns null without caching anything. A failed lookup is stored as null, which reads
     * as a miss, so the id is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Delegates to the cached lookup.
     */
    public View findCachedView(int i) {
        return _$_findCachedViewById(i);
    }

    /**
     * Inflates the price-list layout without attaching it to the container and keeps it in
     * rootView.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_price_list, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…e_list, container, false)");
        this.rootView = inflate;
        if (inflate != null) {
            return inflate;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes what onViewCreated set up: it dismisses the loading dialog, cancels the countdown,
     * removes both observers, clears the purchase-flow flag and empties the view cache, so no
     * stale views survive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialogFragment loadingDialogFragment = this.loadingDialog;
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismissAllowingStateLoss();
        }
        this.loadingDialog = null;
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        this.rotationAnimator = null;
        LiveData singleLiveEvent = ((DeviceViewModel) this.viewModel.getValue()).repository.skuDetailsLiveData;
        if (singleLiveEvent != null) {
            singleLiveEvent.removeObserver(this.skuDetailsObservable);
        }
        LiveData singleLiveEvent2 = PayRepository.getInstance().errorCodeLiveData;
        if (singleLiveEvent2 != null) {
            singleLiveEvent2.removeObserver(this.billingResultObserver);
        }
        PayRepository.getInstance().purchaseFlowRunning.set(false);
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Held in a reference object that is passed to all three animator listeners, so they work
        // on one shared format value.
        kotlin.jvm.internal.Ref.ObjectRef countdownFormat = new kotlin.jvm.internal.Ref.ObjectRef();
        countdownFormat.element = "Checking order information...(%ds)";
        AppBarLayout appBarLayout = (AppBarLayout) _$_findCachedViewById(R.id.app_bar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appBarLayout, "app_bar");
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        AppUtils appUtils = AppUtils.INSTANCE;
        Context context = getContext();
        layoutParams.width = appUtils.getScreenWidth(context);
        // Keeps the header at a 1080:1392 ratio to the screen width: a width of 1080 gives 1392,
        // and 720 gives 720 * 1392 / 1080 = 928.
        layoutParams.height = (int) (layoutParams.width * 1392 / 1080.0F);
        AppBarLayout appBarLayout2 = (AppBarLayout) _$_findCachedViewById(R.id.app_bar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appBarLayout2, "app_bar");
        appBarLayout2.setLayoutParams(layoutParams);
        ((AppBarLayout) _$_findCachedViewById(R.id.app_bar)).setBackgroundResource(R.drawable.ic_top_img);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.vip_purchase_btn_bottom);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "vip_purchase_btn_bottom");
        // The bottom purchase button stays hidden until the render coroutine finds the list
        // visible.
        constraintLayout.setVisibility(8);
        this.repeatCount = 5;
        this.priceListShown = false;
        // One full turn per second, restarting each time (mode 1), for repeatCount runs: 5 runs
        // give about five seconds of countdown.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat((ImageView) _$_findCachedViewById(R.id.iv_countdown_loading), "rotation", 0.0f, 360.0f);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ofFloat, "it");
        ofFloat.setDuration(1000);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setRepeatMode(1);
        ofFloat.setRepeatCount(this.repeatCount - 1);
        // Separate listeners handle start, end and each repeat, and each gets the fragment and the
        // shared format.
        ofFloat.addListener(new LoadingStartListener(this, countdownFormat));
        ofFloat.addListener(new LoadingEndListener(this, countdownFormat));
        ofFloat.addListener(new CountdownRepeatListener(this, countdownFormat));
        this.rotationAnimator = ofFloat;
        ((DeviceViewModel) this.viewModel.getValue()).repository.skuDetailsLiveData.observe(getViewLifecycleOwner(), this.skuDetailsObservable);
        PayRepository.getInstance().errorCodeLiveData.observe(getViewLifecycleOwner(), this.billingResultObserver);
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
        PayRepository.getInstance().connectBillingClient();
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_nav);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "iv_nav");
        // Lets the navigation icon mirror itself in right-to-left layouts.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_nav)).setOnClickListener(new PriceListClickListener(0, this));
        ((Button) _$_findCachedViewById(R.id.vip_purchase_btn)).setOnClickListener(new PriceListClickListener(1, this));
        ((Button) _$_findCachedViewById(R.id.vip_purchase_btn2)).setOnClickListener(new PriceListClickListener(2, this));
        ((ImageView) _$_findCachedViewById(R.id.iv_fail_retry)).setOnClickListener(ReconnectClickListener.INSTANCE);
    }
}
