/*
 * Shows the invite-friends page: it wires navigation, the rules and records screens and the redeem
 * box, styles the hint and share text, and passes LiveData from the activity-scoped
 * AppListViewModel and RewardedViewModel to the ShareIconsObserver, ShareUriObserver,
 * InvitationInfoObserver and ShareRedeemResultObserver classes. ShareClickListener reads the
 * fragment's inviteLink and instanceStateSaved fields on each tap, builds the share text, and
 * picks a route from the tapped icon's AppInfo. The routes are the Facebook share dialog, a mailto
 * or sms chooser, the clipboard, a plain-text chooser, or a chooser narrowed to packages whose
 * names match. Redeeming shows a LoadingDialogFragment, stores it in viewModel, and only then
 * sends the request.
 */
package com.miderex.vpnmaster.slider.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.home.model.AppInfo
import com.miderex.vpnmaster.activities.model.RewardedResult

import app.vpn.BaseApp as VpnApplication
import app.analysis.AnalysisRepository
import app.ads2.BaseFragment
import app.datasource.thread.DispatcherProvider as CoroutineProvider
import app.slider.AppListViewModel
import app.slider.InvitationViewModel
import app.slider.RewardedViewModel
import app.feedback.ui.CopyInviteCodeListener
import app.feedback.ui.InvitationInfoObserver
import app.feedback.ui.LoadingDialogFragment
import app.feedback.ui.ShareIconsObserver
import app.feedback.ui.ShareRedeemResultObserver
import app.feedback.ui.ShareUriObserver

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.miderex.vpnmaster.activities.ui.activity.InvitationRulesActivity
import com.miderex.vpnmaster.activities.ui.activity.RewardedRecordActivity

class ShareFragment : BaseFragment() {

    /**
     * Both view models come from activityViewModels, so they are shared with the host activity and
     * outlive this fragment's view.
     */
    val inviteViewModel by activityViewModels<AppListViewModel> { viewModelFactory }
    val recordViewModel by activityViewModels<RewardedViewModel> { viewModelFactory }
    lateinit var rootView: View
    /**
     * Read by ShareClickListener on every tap; while it is null or its text is empty, a tap only
     * shows a toast.
     */
    @JvmField var inviteLink: Uri? = null
    @JvmField var shareListener: ShareClickListener? = null
    /**
     * True from onSaveInstanceState until the next onStart; while it is true, the Facebook share
     * dialog is not shown.
     */
    var instanceStateSaved: Boolean = false
    @JvmField var viewModel : LoadingDialogFragment? = null
    /**
     * Keys are layout ids, and values are views from whichever root view was current when the id
     * was first looked up.
     */
    private val viewCache = HashMap<Int, View?>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Drops every cached view, so lookups made after a new view is created search that view
     * instead of returning old instances.
     */
    override fun clearViewCache() {

        viewCache.clear()
    }

    /**
     * Views of this page looked up once and then cached by id; null while there is no view.
     */
    fun findCachedView(id: Int): View? {
        val root = view ?: return null
        // getOrPut treats a stored null as absent, so an id that found no view is searched again
        // on the next call rather than cached as a miss.
        return viewCache.getOrPut(id) { root.findViewById(id) }
    }

    /**
     * Redeems the code typed into et_invitation_code; ShareRedeemResultObserver shows the outcome
     * on the dialog kept in viewModel.
     */
    private fun redeemCode() {
        // A missing view, a view that is not an EditText and blank input all become an empty
        // string, and the method then returns without a dialog or a request.
        val code = findCachedView(R.id.et_invitation_code).let { it as? EditText }?.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) return
        val dialog = LoadingDialogFragment()
        dialog.setLoadingText(getString(R.string.feedback_submitting))
        dialog.show(childFragmentManager, LoadingDialogFragment.TAG)
        // The dialog is stored before redeemPromoCode runs, so a result that arrives is delivered
        // while the dialog is in viewModel.
        viewModel = dialog
        recordViewModel.redeemPromoCode(code)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_share_with_friends, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        instanceStateSaved = true
    }

    override fun onStart() {
        super.onStart()
        instanceStateSaved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-mirroring flips these drawables when the layout direction is right-to-left.
        requireView().findViewById<ImageView>(R.id.iv_nav).drawable?.setAutoMirrored(true)
        requireView().findViewById<ImageView>(R.id.iv_invitation_tips).drawable?.setAutoMirrored(true)
        // Title Page
        requireView().findViewById<ImageView>(R.id.iv_nav).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<ImageView>(R.id.iv_invitation_tips).setOnClickListener { startActivity(Intent(requireContext(), InvitationRulesActivity::class.java)) }
        requireView().findViewById<TextView>(R.id.tv_records).setOnClickListener { startActivity(Intent(requireContext(), RewardedRecordActivity::class.java)) }
        requireView().findViewById<TextView>(R.id.tv_records).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tv_records).paint.isAntiAlias = true
        // TextView.setTextSize(float) takes scaled pixels, so these labels follow the user's font
        // scale.
        requireView().findViewById<TextView>(R.id.tv_left_top).textSize = 13.33F
        requireView().findViewById<TextView>(R.id.tv_left_bottom).textSize = 13.33F
        requireView().findViewById<TextView>(R.id.tv_redeemed).setOnClickListener { redeemCode() }
        // Form Edit
        val ss = SpannableString(getString(R.string.invite_hint))
        // The true flag makes the 13 a dp value; the span covers the whole hint from index 0 to
        // its length.
        val ass = AbsoluteSizeSpan(13, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<EditText>(R.id.et_invitation_code)?.hint = ss
        // Scroll Content
        val style = SpannableStringBuilder()
        // Each append applies its span only to the text it adds. The share text gets the colour,
        // and the handle label gets a MyUrlSpan that opens its link when tapped.
        style.append(getString(R.string.share_content), ForegroundColorSpan(Color.parseColor("#C19D60")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" @vpnmaster.new ", MyUrlSpan("https://www.facebook.com/VPN-Master-2020-107684234144921/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the URL span in this text would not respond to taps.
        requireView().findViewById<TextView>(R.id.tv_share_content)?.movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_share_content)?.text = style
        // Init Icons
        inviteViewModel.appListLiveData.observe(viewLifecycleOwner, ShareIconsObserver(this))
        // Url
        inviteViewModel.appShareRepository.uriLiveData.observe(viewLifecycleOwner, ShareUriObserver(this))
        // Info
        requireView().findViewById<TextView>(R.id.tv_invitation_count).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_invitation_no_ads_days).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_invitation_code_content).isSelected = false
        inviteViewModel.appShareRepository.invitationLiveData.observe(viewLifecycleOwner, InvitationInfoObserver(this))
        requireView().findViewById<TextView>(R.id.tv_redeemed_content).setOnClickListener(CopyInviteCodeListener(this))

        // Redeemed result
        recordViewModel.rewardedResult.observe(viewLifecycleOwner,  ShareRedeemResultObserver<RewardedResult>(this))
    }

    // link span drawn without underline
    class MyUrlSpan(url: String) : URLSpan(url) {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The flag is cleared after super, so the link keeps the colour URLSpan sets but loses
            // its underline.
            ds.isUnderlineText = false
        }
    }

    class ShareClickListener(
            val ivAppList: List<ImageView>,
            val context: Context?,
            val apps: List<AppInfo>?,
            val fragment: ShareFragment,
            viewModel: AppListViewModel,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The link is checked before anything else, so no share, clipboard write or logging
            // happens until a link has been set.
            if (fragment.inviteLink == null || TextUtils.isEmpty(fragment.inviteLink.toString())) {
                Toast.makeText(context, "Link is preparing, please wait...", Toast.LENGTH_SHORT).show()
                return
            }
            val viewModel = InvitationViewModel.getInstance()
            val onlyQuoteContent = VpnApplication.ctx()!!.getString(R.string.invitation_text_1, viewModel.invitationInfo?.invitationCode)
            // Most routes send the quote text with the link appended; the Facebook route passes
            // the quote and the link separately instead.
            val sharedContent = onlyQuoteContent + fragment.inviteLink
            val index = ivAppList.indexOf(v)
            // indexOf returns -1 for a view missing from ivAppList, and elementAtOrNull then gives
            // null. That also happens when apps is null or shorter than the icon list, and a null
            // app ends at the return before logging.
            val app = apps?.elementAtOrNull(index)
            if (app != null && app.isFaceBook()) {
                val shareDialog = ShareDialog(fragment)
                val sharedContent = ShareLinkContent.Builder()
                    .setContentUrl(fragment.inviteLink)
                        .setQuote(onlyQuoteContent)
                        .build()
                // The dialog opens only if the SDK can show this content and the fragment's state
                // has not been saved; otherwise the tap does nothing visible.
                if (shareDialog.canShow(sharedContent)) if (!fragment.instanceStateSaved) shareDialog.show(sharedContent)
            } else if (app != null && app.isWhatsApp()) {
                shareToMatchingApps(fragment.context, app?.packageName, sharedContent)
            } else if (app?.id == -2020) {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.type = "message/rfc822"
                // A mailto Uri with an empty address lets ACTION_SENDTO resolve to mail apps and
                // leaves the recipient for the user to enter.
                intent.data = Uri.fromParts("mailto", "", null)
                intent.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, sharedContent)
                context?.startActivity(Intent.createChooser(intent, "Send Email"))
            } else if (app?.isSms(context) == true) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("sms:")
                intent.putExtra("sms_body", sharedContent)
                context?.startActivity(Intent.createChooser(intent, "Send Sms"))
            } else if (app?.id == -2021) {
                val clipData = ClipData.newPlainText("", sharedContent)
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
                    setPrimaryClip(clipData)
                }
                Toast.makeText(context, "Link Copied", Toast.LENGTH_SHORT).show()
            } else if (app?.id == -2022) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharedContent)
                context?.startActivity(Intent.createChooser(shareIntent, "Share"))
            } else if (app == null) {
                return
            } else {
                shareToMatchingApps(context, app.packageName, sharedContent)
            }
            // This runs for every branch that does not return, even when the Facebook dialog
            // stayed hidden or shareToMatchingApps found no match.
            AnalysisRepository.logShareClick()
            if (app != null) {
                // GlobalScope keeps the target logging off the main thread and lets it finish even
                // if the fragment goes away.
                GlobalScope.launch(CoroutineProvider.backgroundContext()) {
                    AnalysisRepository.logShareTarget(app)
                }
            }
        }

        /**
         * Queries every activity that handles a text/plain ACTION_SEND and builds one targeted
         * intent, carrying the content, for each activity whose package or class name contains
         * fullName, ignoring case.
         */
        private fun shareToMatchingApps(context: Context?, fullName: String?, content: String) {
            val targeted: MutableList<Intent> = ArrayList()
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            //验证list  满足需求的app
            val resInfo = VpnApplication.getPackageManager()?.queryIntentActivities(share, DEFAULT_FLAG)
            // With no handlers at all, the method returns silently; the caller still logs the
            // click.
            if (null == resInfo || resInfo.isEmpty()) return
            for (info in resInfo) {
                val targetedShare = Intent(Intent.ACTION_SEND)
                targetedShare.type = "text/plain"
                // A null fullName becomes the empty string, which every name contains, so then
                // every handler matches; a fullName of "Mail" matches package "a.b.mail" after
                // lowercasing.
                if (info.activityInfo.packageName
                                .lowercase(Locale.ENGLISH)
                                .contains(fullName?.lowercase(Locale.ENGLISH) ?: "") || info.activityInfo.name
                                .lowercase(Locale.ENGLISH)
                                .contains(fullName?.lowercase(Locale.ENGLISH) ?: "")
                ) {
                    // 添加text 及想要分享的平台的包名
                    targetedShare.putExtra(Intent.EXTRA_TEXT, content)
                    targetedShare.setPackage(info.activityInfo.packageName)
                    targeted.add(targetedShare)
                }
            }
            try {
                // The first match becomes the chooser's main intent and the rest go into
                // EXTRA_INITIAL_INTENTS, so three matches give one primary and two extras. With no
                // match, removeAt(0) throws IndexOutOfBoundsException, which is caught below, and
                // nothing opens.
                val chooserIntent = Intent.createChooser(targeted.removeAt(0), "Share")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targeted.toTypedArray<Parcelable>())
                context?.startActivity(chooserIntent)
            } catch (ex: IndexOutOfBoundsException) {
                // 除去Facebook，其余社交app 等于0 的情况忽略该异常
            }
        }
    }
}
