/*
 * Produces a shareable invite link and publishes it on the invitation's LiveData, first re-posting
 * any short link saved by an earlier run. It then loops through steps: guard checks, building an
 * encoded device request body, fetching the referral code, configuring a dynamic link, building
 * the long link locally and then requesting a short link. Each result is cached on the view
 * model's invitation object, so a retry after a wait skips the steps that have already finished.
 * The invitation's loading flag acts as a lock that must be taken on each pass, and initialized
 * marks that a short link was obtained.
 */
package app.slider

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.datasource.ServerPrefs as MemoryDataProvider
import app.datasource.PrefsHolder
import app.datasource.net.okhttp.DeviceInfo
import app.vpn.BaseApp
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

class ShareLinkFetcher(
    private val outer: VpnStateObserver<*>,
    private val enabled: Boolean?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val invitation = outer.getViewModel().invitation
        // Observers get the saved short link at once, before any network work in this run.
        val savedLink = PrefsHolder.getPrefs()?.getString("shareShortLink", null)
        if (savedLink != null) {
            invitation.uriLiveData.postValue(Uri.parse(savedLink))
        }

        // Every retry after a wait starts again from these checks
        while (true) {
            // A null enabled counts as off, and a completed link ends the run.
            if (enabled != true || invitation.initialized.get()) {
                return
            }
            // Only one caller may proceed. waitBeforeRetry clears the flag before sleeping, so
            // every pass must take it again.
            if (!invitation.loading.compareAndSet(false, true)) {
                return
            }

            // The body is built once and reused on later passes.
            if (TextUtils.isEmpty(invitation.requestBody)) {
                val body = buildRequestBody()
                invitation.requestBody = body
            }

            if (TextUtils.isEmpty(invitation.referralLink)) {
                val code: String? = try {
                    val response = invitation.loadInvitation()
                    // A null response becomes status 0, so it passes the status test but fails on
                    // the null body.
                    val status = if (response != null) response.code() else 0
                    val info = response?.body()
                    // An error status or an empty body clears both flags and ends the run without
                    // retrying. Only a thrown exception leads to a wait and a retry.
                    if (status < 400 && info != null) {
                        invitation.invitationInfo?.invitationCode
                    } else {
                        invitation.initialized.set(false)
                        invitation.loading.set(false)
                        return
                    }
                } catch (e: Exception) {
                    null
                }
                // A null code here sends the next check into a wait and a retry.
                invitation.referralLink = code
            }

            if (invitation.referralLink == null) {
                waitBeforeRetry()
                continue
            }

            // The builder is stored on the invitation so that retries reuse it.
            var linkConfig = invitation.adConfig
            if (linkConfig == null) {
                val appContext = BaseApp.context!!
                val deviceUuid = DeviceInfo.INSTANCE.getUuid()
                val ref = invitation.referralLink!!
                linkConfig = FirebaseDynamicLinks.getInstance().createDynamicLink()
                // The deep link carries the referral code as p and a fixed source tag as s. Its
                // host comes from an app string resource.
                val linkUri = Uri.parse(
                    "https://" + appContext.getString(2131624032)
                        .toString() + "?p=" + ref +
                        "&s=vpn_master_share"
                )
                linkConfig.setLink(linkUri)
                linkConfig.setDomainUriPrefix("https://links.example")
                val packageName = appContext.getPackageName()
                // A minimum version of 0 lets any installed version of the app handle the link.
                val androidParams = DynamicLink.AndroidParameters.Builder(packageName)
                    .setMinimumVersion(0)
                    .build()
                linkConfig.setAndroidParameters(androidParams)

                val analyticsParams = DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setSource("vpn_master_share")
                    .setMedium("share")
                    .setCampaign(deviceUuid)
                    .build()
                linkConfig.setGoogleAnalyticsParameters(analyticsParams)

                val socialParams = DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle("Install VPN Master")
                    .setDescription("Enjoy 30 days VIP!")
                    .setImageUrl(Uri.parse("https://static.example/img/share.jpg"))
                    .build()
                linkConfig.setSocialMetaTagParameters(socialParams)
                invitation.adConfig = linkConfig
            }

            if (invitation.inviteUri == null) {
                // The long link is built locally and posted at once, so a usable link exists even
                // if shortening fails.
                invitation.inviteUri = linkConfig.buildDynamicLink().uri
                val longLink = invitation.inviteUri
                if (longLink != null) {
                    invitation.uriLiveData.postValue(longLink)
                }
            }

            if (invitation.inviteUri == null) {
                waitBeforeRetry()
                continue
            }

            if (invitation.fallbackUri == null) {
                // The task listeners hand the short link (or null on failure) over to the blocking receive
                val channel = Channel<ShortDynamicLink?>(1)
                val task = linkConfig.buildShortDynamicLink()
                task.addOnSuccessListener { channel.offer(it) }
                task.addOnFailureListener { channel.offer(null) }
                // This blocks the current thread until a listener offers a result. The channel's
                // capacity of 1 lets the single offer go through without waiting.
                val shortDynamicLink = runBlocking { channel.receive() }
                invitation.fallbackUri = shortDynamicLink?.shortLink

                val shortLink = invitation.fallbackUri
                if (shortLink != null) {
                    val shortLinkText = shortLink.toString()
                    // Only a successful short link is saved, marks the invitation initialized and
                    // releases the lock. The next pass then returns at the first check.
                    PrefsHolder.getPrefs()?.edit()?.putString("shareShortLink", shortLinkText)?.apply()
                    invitation.uriLiveData.postValue(shortLink)
                    invitation.initialized.compareAndSet(false, true)
                    invitation.loading.set(false)
                }
            }

            // On failure, wait before the loop starts again from the guard checks.
            if (invitation.fallbackUri == null) {
                waitBeforeRetry()
            }
        }
    }

    // Moves to the next step of the retry delays (staying on the last one) and waits that many seconds
    private suspend fun waitBeforeRetry() {
        val vm = outer.getViewModel()
            .invitation
        val delays = vm.retryDelays
        var requestCount = vm.requestCount
        // For example, with three delays and a requestCount of 0, successive calls use index 1,
        // then 2, then 2 again.
        if (requestCount >= delays.size - 1) {
            requestCount = delays.size - 1
        } else {
            requestCount += 1
        }
        vm.requestCount = requestCount
        // The lock is released before sleeping, so another caller may start while this one waits.
        vm.loading.set(false)
        // Entries are read as Number, so any numeric type works. The value is in seconds and is
        // converted to milliseconds.
        val delaySeconds = delays[requestCount] as Number
        delay(delaySeconds.toLong() * 1000L)
    }

    private fun buildRequestBody(): String {
        // These are hardware and build identifiers, keyed by short names.
        val info = mapOf(
            "aid" to DeviceInfo.INSTANCE.getAndroidId(),
            "rh" to Build.HARDWARE,
            "rbf" to DeviceInfo.INSTANCE.getSystemProperty("ro.build.flavor"),
            "rpm" to Build.MODEL,
            "rpmf" to Build.MANUFACTURER,
            "rpb" to Build.BOARD,
            "rbp" to DeviceInfo.INSTANCE.getBoardPlatform(),
            "gvb" to DeviceInfo.INSTANCE.getSystemProperty("gsm.version.baseband")
        )
        val gson = MemoryDataProvider.gson
        val type = object : TypeToken<Map<String, String>>() {}.type
        val json = gson.toJson(info, type)

        val bytes = json.toByteArray(Charsets.UTF_8)
        val key = 0x4C
        // Each UTF-8 byte of the JSON is XORed with one fixed key. The result is then
        // Base64-encoded, and any padding '=' characters are removed.
        val xored = ByteArray(bytes.size) { i -> (bytes[i].toInt() xor key).toByte() }
        val encoded = Base64.encode(xored, 10)
        val encodedString = String(encoded, Charset.forName("utf-8"))
        return encodedString.replace("=", "")
    }
}
