/*
 * Shows a page where the user types a promo code to redeem and sees past reward records. Every
 * view lookup goes through findCachedView, which caches each id against the current view
 * hierarchy, and onDestroyView empties that cache. Submitting a non-empty code opens a loading
 * dialog, stores it in pageState and asks the activity-scoped RewardedViewModel to redeem the
 * code. The redeem result and the record list come back through LiveData observers registered in
 * onViewCreated, and getRecords is called only after both observers are in place.
 */
package com.miderex.vpnmaster.slider.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.activities.model.RewardedRecord
import com.miderex.vpnmaster.activities.model.RewardedResult
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity

import app.ads2.BaseFragment
import app.datasource.PrefsHolder
import app.slider.RewardedViewModel
import app.feedback.ui.LoadingDialogFragment
import app.feedback.ui.RedeemResultObserver
import app.feedback.ui.RewardRecordObserver

class EnterCodeFragment : BaseFragment() {

    private lateinit var root: View
    /**
     * Set to the loading dialog on each submit so the redeem observer can reach it; it stays null
     * until the first submit.
     */
    @JvmField var pageState: LoadingDialogFragment? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its LiveData.
     */
    val viewModel by activityViewModels<RewardedViewModel> { viewModelFactory }
    /**
     * Maps a view id to the view found under the current root; found views are kept until
     * onDestroyView.
     */
    private val viewCache = HashMap<Int, View?>()

    // The views of fragment_enter_code1 this page uses.
    private val iv_enter_code_error: ImageView get() = findCachedView(R.id.iv_enter_code_error) as ImageView
    private val tv_enter_code_error: TextView get() = findCachedView(R.id.tv_enter_code_error) as TextView
    private val iv_nav: ImageView get() = findCachedView(R.id.iv_nav) as ImageView
    private val clEnterCodeFacebook: View get() = findCachedView(R.id.clEnterCodeFacebook) as View
    private val clEnterCodeTiktok: View get() = findCachedView(R.id.clEnterCodeTiktok) as View
    private val tvEnterCodeSubmit: TextView get() = findCachedView(R.id.tvEnterCodeSubmit) as TextView
    private val tvEnterCodeConfirm: TextView get() = findCachedView(R.id.tvEnterCodeConfirm) as TextView
    private val tv_tips2: TextView get() = findCachedView(R.id.tv_tips2) as TextView
    private val app_bar: View get() = findCachedView(R.id.app_bar) as View
    private val tv_record_date: TextView get() = findCachedView(R.id.tv_record_date) as TextView
    private val tv_record_type: TextView get() = findCachedView(R.id.tv_record_type) as TextView
    private val tv_record_reward: TextView get() = findCachedView(R.id.tv_record_reward) as TextView

    /**
     * Views of this page looked up once and then cached by id; null while there is no view.
     */
    fun findCachedView(id: Int): View? {
        val root = view ?: return null
        return viewCache.getOrPut(id) { root.findViewById(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view has new View objects, so the cache must be emptied here or the getters
        // would keep returning views from the destroyed hierarchy.
        viewCache.clear()
    }

    /**
     * Shows the error icon and the error text together when valid is false, and hides both when it
     * is true.
     */
    fun updateErrorVisibility(valid: Boolean) {
        iv_enter_code_error.visibility = if (valid) View.GONE else View.VISIBLE
        tv_enter_code_error.visibility = if (valid) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        root = inflater.inflate(R.layout.fragment_enter_code1, container, false)
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-mirroring flips the back icon in right-to-left layouts.
        iv_nav.drawable?.isAutoMirrored = true
        iv_nav.setOnClickListener {
            activity?.finish()
        }

        // Missing prefs and a missing key both give 0, which keeps the clEnterCodeFacebook row
        // visible; only the value 1 hides it.
        val vu = PrefsHolder.prefs?.getInt("vu", 0) ?: 0
        if (vu == 1) {
            clEnterCodeFacebook?.isVisible = false
        }
        clEnterCodeFacebook.setOnClickListener {
        }
        clEnterCodeTiktok.setOnClickListener {
            activity?.startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }
        tvEnterCodeSubmit.setOnClickListener {
            // An empty code shows the error at once; any other code is redeemed, and
            // RedeemResultObserver shows the outcome on the dialog kept in pageState.
            val code = (findCachedView(R.id.et_enter_code) as? EditText)?.text?.toString()?.trim().orEmpty()
            if (code.isEmpty()) {
                updateErrorVisibility(false)
                return@setOnClickListener
            }
            val dialog = LoadingDialogFragment()
            dialog.setLoadingText(getString(R.string.feedback_submitting))
            dialog.show(childFragmentManager, LoadingDialogFragment.TAG)
            pageState = dialog
            viewModel.redeemPromoCode(code)
        }
        // The error starts hidden each time the view is created.
        updateErrorVisibility(true)
        tvEnterCodeConfirm.setOnClickListener {
            updateErrorVisibility(false)
        }

        val builder = SpannableStringBuilder()
        // The tips text is two colored string resources around a link span. Setting
        // LinkMovementMethod on the TextView is what lets a tap on that span open its URL.
        builder.append(getString(R.string.rewarded_infos_1), ForegroundColorSpan(Color.parseColor("#C19D60")), 33)
            .append(" @sample.page ", MyUrlSpan("https://www.facebook.com/sample.page/"), 33)
            .append(getString(R.string.rewarded_infos_2), ForegroundColorSpan(Color.parseColor("#C19D60")), 33)
        tv_tips2.movementMethod = LinkMovementMethod.getInstance()
        tv_tips2.text = builder
        // The app bar background is a vertical two-color gradient, with the first color at the
        // top.
        val gradient = GradientDrawable()
        gradient.colors = intArrayOf(Color.parseColor("#7B5C45"), Color.parseColor("#1D0C09"))
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        app_bar.background = gradient

        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and a
        // recreated view does not add a second copy. Each observer receives this fragment so it
        // can update its views.
        viewModel.rewardedResult.observe(viewLifecycleOwner, RedeemResultObserver<RewardedResult>(this))
        tv_record_date.isSelected = false
        tv_record_type.isSelected = false
        tv_record_reward.isSelected = false
        viewModel.rewardedRecord.observe(viewLifecycleOwner, RewardRecordObserver<RewardedRecord>(this))
        // Called after both observers are registered, so the loaded records reach the record
        // observer.
        viewModel.getRecords()
    }

    /**
     * Keeps URLSpan's click handling but draws the link without an underline.
     */
    class MyUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
