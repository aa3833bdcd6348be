/*
 * Shows the user's stored subscription: onViewCreated shows a loading dialog, observes the
 * repository's pay-info, SKU and error-code LiveData, and calls refreshPayInfo, which reads stored
 * records on the IO dispatcher and posts the first one back, where payInfoObserver fills in plan,
 * renewal, devices and expiry and dismisses the dialog. With argument update=1 it also connects
 * the billing client unless skuQueryRunning is already set, polls once a second until that flag
 * clears, then refreshes with tryUpdate set. Error codes from PayRepository become result dialogs,
 * a toast or loading-dialog changes; onDestroyView removes observers, cancels polling and resets
 * the shared flags.
 */
package app.pay.fragment.vip

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ads2.BaseFragment
import app.analysis.AnalysisRepository
import app.datasource.ServerPrefs
import app.pay.DeviceViewModel
import app.pay.PayRepository
import app.pool.AppUtils
import com.android.billingclient.api.SkuDetails
import com.google.android.material.appbar.AppBarLayout
import com.miderex.vpnmaster.BuildConfig
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 已订阅 VIP 个人信息页（订阅管理详情）。
 * 展示套餐名、自动续订状态、设备数、过期日期。
 */
class VipInfoFragment : BaseFragment() {
    /**
     * Built through viewModelFactory; its payRepository holds the pay-info and SKU LiveData that
     * this fragment both posts to and observes.
     */
    private val viewModel: DeviceViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var rootView: View
    /**
     * Holds the latest non-empty SKU list from skuListObserver and is cleared in onDestroyView.
     */
    @JvmField var skuDetails: List<SkuDetails>? = null

    /**
     * Shown in onViewCreated until the first pay-info delivery, replaced by error code 100, and
     * dropped by code 101 and by onDestroyView.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Taken from the displayed record and put into the subscription-management URL, so the sku
     * parameter stays empty until pay info has arrived.
     */
    @JvmField var productId: String? = ""
    private var coroutineJob: Job? = null
    /**
     * Keeps the polling loop in onViewCreated running while true; the loop itself clears it once
     * the query flag drops, and onDestroyView clears it too.
     */
    private var awaitingUpdate = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_vip_info, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss still dismisses when the fragment state has already been saved,
        // where a plain dismiss would throw.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        viewModel.payRepository.payInfoLiveData.removeObserver(payInfoObserver)
        viewModel.payRepository.skuDetailsLiveData.removeObserver(skuListObserver)
        PayRepository.getInstance().errorCodeLiveData?.removeObserver(vipStateObserver)
        awaitingUpdate = false
        coroutineJob?.cancel()
        skuDetails = null
        // Clears the shared purchase flag so a flow marked as running does not outlive this view.
        PayRepository.getInstance().purchaseFlowRunning.set(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalysisRepository.getInstance().logEventCount("access_vip", 2)
        val appBarLayout =rootView.findViewById<AppBarLayout>(R.id.app_bar)
        val params = appBarLayout.layoutParams
        params.width = AppUtils.getScreenWidth(context)
        // Keeps the header at a 1080:1236 ratio; for example, a screen 720 px wide gives 720 *
        // 1236 / 1080 = 824 px of height.
        params.height = (params.width * 1236 / 1080f).toInt()

        val appBarLayout2 =rootView.findViewById<AppBarLayout>(R.id.app_bar)
        // The changed params are assigned back so the app bar picks up the new size.
        appBarLayout2.layoutParams=params
        rootView.findViewById<AppBarLayout>(R.id.app_bar).setBackgroundResource(R.drawable.cherry_bg)

        loadingDialog = LoadingDialogFragment()
        // Shown before the observers are attached because payInfoObserver dismisses it on its
        // first delivery, even a null one.
        loadingDialog?.show(childFragmentManager, LoadingDialogFragment.TAG)
        viewModel.payRepository.payInfoLiveData.observe(viewLifecycleOwner, payInfoObserver)

        viewModel.payRepository.skuDetailsLiveData.observe(viewLifecycleOwner, skuListObserver)
        // LiveData hands the latest stored code to a new observer, so a code posted earlier is
        // handled again when this view is created.
        PayRepository.getInstance()
            .errorCodeLiveData.observe(viewLifecycleOwner, vipStateObserver)
        rootView.findViewById<ImageView>(R.id.iv_nav).apply {
            val drawable = this.drawable
            if (drawable != null) {
                drawable.isAutoMirrored = true
            }
            this.setOnClickListener(PurchaseClickListener())
        }
        // inviteSource 1 on the host activity's intent shows the free-seven-days label and
        // highlights the expiry text.
        if (activity?.intent?.getIntExtra("inviteSource", 0) == 1) {
            rootView.findViewById<TextView>(R.id.tv_free7)?.visibility=View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_expire)?.setTextColor(Color.parseColor("#F3E465"))
            if(ServerPrefs.getInstance().shouldFetch) {
                val tvExpireTime = rootView.findViewById<TextView>(R.id.tv_expire_time)
                tvExpireTime.textSize = 12f
            }
        }
        if(!ServerPrefs.getInstance().shouldFetch) {
            // This visibility is only a first state, because payInfoObserver sets btn_manage
            // visible or invisible again from autoRenewing.
            rootView.findViewById<Button>(R.id.btn_manage)?.visibility=View.VISIBLE
        }
        // awaitingUpdate is still false here, since it only becomes true below and onDestroyView
        // resets it, so this first load never reconnects billing.
        refreshPayInfo(awaitingUpdate)
        rootView.findViewById<Button>(R.id.btn_manage).setOnClickListener(
            PurchaseClickListener()
        )

        // 等待 SKU 查询结束后重新加载订阅信息
        if (arguments?.getInt("update", 0) == 1) {
            PayRepository.getInstance().let {
                // compareAndSet starts the billing connection only if no query is marked running,
                // so two views cannot both start one.
                if (it.skuQueryRunning.compareAndSet(false, true)) {
                    it.connectBillingClientIo()
                }
            }
            awaitingUpdate = true
            // The GlobalScope job is not bound to the view, so it is kept in coroutineJob for
            // onDestroyView to cancel. It checks once a second: if the query ends after 2.5 s, the
            // check at about 3 s sees the flag clear and refreshes once.
            coroutineJob = GlobalScope.launch(Dispatchers.IO) {
                while (awaitingUpdate) {
                    if (!PayRepository.getInstance().skuQueryRunning.get()) {
                        awaitingUpdate = false
                        refreshPayInfo(true)
                        break
                    }
                    delay(1000)
                }
            }
        }
    }

    /**
     * Reads all stored pay records off the main thread and posts only the first, so an empty or
     * null result posts null. With tryUpdate, a first record whose autoRenewing is false
     * reconnects billing; a null record or autoRenewing of true or null does not.
     */
    fun refreshPayInfo(tryUpdate: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            val payInfo = PayRepository.getInstance().getAllPayInfo()
            val first = payInfo?.getOrNull(0)
            viewModel.payRepository.payInfoLiveData.postValue(first)
            if (tryUpdate && first?.autoRenewing == false) {
                PayRepository.getInstance().connectBillingClient()
            }
        }
    }

    /**
     * Runs on the main thread for each posted record. Field updates happen only for a non-null
     * record, but the button, the renewal hint and the dialog dismissal below run for null as
     * well.
     */
    private val payInfoObserver = Observer<PayInfoEntity?> { payInfo ->
        payInfo?.let {
            productId = it.productId
            // productType 1, 6 and 12 map to the three plan names; any other value leaves the
            // label blank.
            rootView.findViewById<TextView>(R.id.tv_member)?.text = when (it.productType) {
                1 -> getString(R.string.cherry_vip)
                6 -> getString(R.string.avocado_vip)
                12 -> getString(R.string.tangerine_vip)
                else -> ""
            }
            if (it.autoRenewing == false) {
                rootView.findViewById<TextView>(R.id.tv_auto)?.text =
                    getString(R.string.off)
            }else {
                // For autoRenewing true or null, the status reads pending while the record is
                // unacknowledged (isAcknowledged 0) or productStatus is not 1, and on otherwise.
                val auto = when {
                    it.isAcknowledged == 0 || it.productStatus != 1 -> {
                        getString(R.string.pending)
                    }
                    else -> {
                        getString(R.string.on)
                    }
                }
                rootView.findViewById<TextView>(R.id.tv_auto)?.text =
                    auto

            }
            rootView.findViewById<TextView>(R.id.tv_devices)?.text = "3 Devices"
            if (it.isAcknowledged == 0) {
                rootView.findViewById<TextView>(R.id.tv_expire)?.text = getString(R.string.pending)
            } else if ((it.expiryTime ?: 0L) > 0L) {
                rootView.findViewById<TextView>(R.id.tv_expire)?.let { tvExpire ->
                    val df = SimpleDateFormat("yyyy-MM-dd")
                    tvExpire.text = df.format(Date(it.expiryTime!!))
                }
            } else {
                rootView.findViewById<TextView>(R.id.tv_expire)?.text = getString(R.string.pending)
            }
        }
        // A null record compares as not false, so it takes the else branch: the manage button is
        // hidden and the Google-managed text is shown.
        if (payInfo?.autoRenewing == false) {
            rootView.findViewById<Button>(R.id.btn_manage)?.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_expire_time)?.text =
                getString(R.string.renew_to_continue_service)
        } else {
            rootView.findViewById<Button>(R.id.btn_manage)?.visibility = View.INVISIBLE
            rootView.findViewById<TextView>(R.id.tv_expire_time)?.text =
                getString(R.string.right_now_using_google)
        }
        loadingDialog?.dismissAllowingStateLoss()
    }

    private val skuListObserver = Observer<List<SkuDetails>> {
        // Null or empty deliveries are ignored, so an earlier list stays in skuDetails.
        if (!it.isNullOrEmpty()) {
            skuDetails = it
            AnalysisRepository.getInstance().logEventCount("price_list_success", 0)
        }
    }

    /**
     * Maps purchase result codes: 0 opens the success dialog, 1 shows a toast, 2 to 8 and -1 to -3
     * open PayResultFragment with a message, and 100 and 101 swap or drop the loading dialog.
     */
    private val vipStateObserver = Observer<Int> { errorCode ->
        if(errorCode==0) {
            val fragment = PaySuccessfulFragment()
            fragment.show(childFragmentManager, PaySuccessfulFragment.TAG)
        }else if (errorCode==1){
            Toast.makeText(context,getString(R.string.pay_canceled), Toast.LENGTH_SHORT).show()
            // Setting 101 makes this observer run again with 101, which dismisses any loading
            // dialog left from the purchase.
            PayRepository.getInstance().errorCodeLiveData.value=101
        } else if (errorCode==2){
            val fragment = PayResultFragment()
            fragment.showError("Service unavilable",errorCode,4)
            fragment.show(childFragmentManager, PayResultFragment.TAG)
        }else if(errorCode==3){
            val fragment = PayResultFragment()
            fragment.showError("Billing unavilable",errorCode,4)
            fragment.show(childFragmentManager, PayResultFragment.TAG)
        }else if(errorCode==4){
            val fragment = PayResultFragment()
            fragment.showError("Item unavailable",errorCode,4)
            fragment.show(childFragmentManager, PayResultFragment.TAG)
        } else if(errorCode==5){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Internal error",errorCode,4)
        }else if(errorCode==6){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Ensure Google Play is up and running",errorCode,4)
        }else if(errorCode==7){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Item already owned",errorCode,4)
        }else if(errorCode==8){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Item not owned",errorCode,4)
        } else if (errorCode==100){
            // Code 100 replaces the current loading dialog with a new one whose dimAmount is 0, so
            // the screen behind is not darkened.
            loadingDialog?.dismissAllowingStateLoss()
            val dialog = LoadingDialogFragment()
            if (!dialog.isVisible) {
                dialog.dimAmount = 0f
                dialog.show(
                    childFragmentManager,
                    LoadingDialogFragment.TAG
                )
            }
            loadingDialog = dialog
        }  else if (errorCode==101){
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } else if (errorCode==-3){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Service timeout",errorCode,4)
        } else if (errorCode==-2){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Feature not supported",errorCode,4)
        } else if (errorCode==-1){
            val fragment = PayResultFragment()
            if(fragment.isVisible==false)
                fragment.show(childFragmentManager, PayResultFragment.TAG)
            fragment.showError("Service disconnected",errorCode,4)
        }
        // Runs after every code, including ones with no branch, so any delivered result ends the
        // purchase-running state.
        PayRepository.getInstance().purchaseFlowRunning.set(false)
    }

    /**
     * Serves both btn_manage and iv_nav and branches on the clicked view's id.
     */
    inner class PurchaseClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.btn_manage -> {
                    try {
                        // fromGPUtil is set to false before the Play subscriptions page for this
                        // package and productId is opened.
                        PayRepository.getInstance().fromGPUtil = false
                        startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(
                                    "https://play.google.com/store/account/subscriptions?package=${BuildConfig.APPLICATION_ID}&sku=$productId"
                                )
                            })

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                R.id.iv_nav -> {
                    // The back arrow finishes the host activity rather than popping this fragment.
                    activity?.finish()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
