/*
 * Gson models of a reward-history response: an error code plus a list of reward records. Each
 * Record turns its type, value and time into display text. Every property read rebuilds a context
 * localized to AppApplication.currentLanguage through getMyContext, and then reads string
 * resources from it.
 */
package com.miderex.vpnmaster.activities.model

import android.content.Context

import androidx.annotation.Keep

import app.ads2.LocaleHelper
import app.vpn.BaseApp as VpnApplication

import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.R

import com.google.gson.annotations.SerializedName

@Keep
data class RewardedRecord(
    @SerializedName("e") var errno: Int,
    @SerializedName("rws") var records: List<Record>?) {

    /**
     * Only errno 0 counts as success; records may still be null.
     */
    val isSuccess: Boolean
        get() = errno == 0

    @Keep
    data class Record(
            @SerializedName("t") var recordTime: String?,    // 记录时间
            @SerializedName("eff") var awardStartTime: String?,  // 开始时间
            @SerializedName("epi") var awardEndTime: String?,    // 结束时间
            @SerializedName("rt") var rewardType: Int?,   //：奖励类型
            @SerializedName("rw") var rewardValue: Int?,   //：奖励值
            @SerializedName("ds") var rewardDesc: String? //：文字说明
    ) {
        /**
         * Overwritten on every getMyContext call, so a stored value is never reused.
         */
        private var myContext: Context? = null

        private fun getMyContext(context: Context): Context {
            myContext = LocaleHelper.createLocalizedContext(context, AppApplication.currentLanguage)
            return myContext!!
        }

        companion object {
            /**
             * Every field is null, so all three display properties fall back to
             * invitation_no_data.
             */
            val NO_DATA = Record(null, null, null, null, null, null)
        }

        /**
         * Types 100, 200 and 300 all format vip_days with rewardValue. A null or unknown type
         * falls to the else branch.
         */
        val rewardContent: String
            get() {
                return when (rewardType) {
                    // The !! on VpnApplication.context throws if the application context is null.
                    100 -> String.format(getMyContext(VpnApplication.context!!).resources.getString(R.string.vip_days), rewardValue)
                    200 -> String.format(getMyContext(VpnApplication.context!!).resources.getString(R.string.vip_days), rewardValue)
                    300 -> String.format(getMyContext(VpnApplication.context!!).resources.getString(R.string.vip_days), rewardValue)
                    else -> getMyContext(VpnApplication.context!!).resources.getString(R.string.invitation_no_data)
                }
            }

        val rewardReason: String
            get() {
                return when (rewardType) {
                    100 -> getMyContext(VpnApplication.context!!).resources.getString(R.string.invitation_accepted)
                    200 -> getMyContext(VpnApplication.context!!).resources.getString(R.string.invite_friends)
                    // This branch returns fixed English text and is not localized.
                    300 -> "Friends Pay"
                    else -> getMyContext(VpnApplication.context!!).resources.getString(R.string.invitation_no_data)
                }
            }

        val rewardTime: String
            get() {
                // Keeps the text before the first space; a value with no space is returned whole.
                return if (recordTime != null) recordTime!!.substringBefore(" ") else getMyContext(VpnApplication.context!!).resources.getString(R.string.invitation_no_data)
            }
    }
}
