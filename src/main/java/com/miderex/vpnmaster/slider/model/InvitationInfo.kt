/*
 * Parses an invitation reply with an error code, invitation code, invitee count and remaining
 * ad-free time, and turns that time into whole days counted down from when the object was built.
 */
package com.miderex.vpnmaster.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

@Keep
data class InvitationInfo(
    @SerializedName("e") var errno: Int = 0,
    @SerializedName("ic") var invitationCode: String = "",
    @SerializedName("iv") var invitees: Int = 0,
    @SerializedName("rw") var rewardAdsFreeDays: Int? = null,
    @SerializedName("rm") var leftOverAdsFreeDays: Long? = null,
) {

    private var startTimeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time

    private val nowLeftOverDays: Long
        get() {
            // seconds elapsed since this object was created
            var serverTime = (Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time - startTimeStamp) / 1000
            if (serverTime <= 0) {
                serverTime = 0
            }
            // leftOverAdsFreeDays is taken as seconds, so 90000 with 3600 seconds elapsed leaves
            // 86400, while null leaves 0.
            val result = (leftOverAdsFreeDays ?: serverTime) - serverTime
            return if (result < 0) {
                0
            } else {
                result
            }
        }

    val isSuccess: Boolean
        get() = errno == 0

    val noAdsLeftOverDays: Int
        get() {
            // Partial days round up, so 86400 seconds gives 1 and 86401 gives 2, and showNoAds is
            // true whenever any time remains.
            val totalLeftOverDays = nowLeftOverDays.toDouble() / (24 * 3600)
            return ceil(totalLeftOverDays).toInt()
        }

    /**
     * Whether the user still has ads free days left over
     */
    fun showNoAds(): Boolean {
        if (noAdsLeftOverDays < 1) {
            return false
        }
        return true
    }

}
