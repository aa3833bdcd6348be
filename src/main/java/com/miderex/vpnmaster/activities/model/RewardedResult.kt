/*
 * Gson model of a reward request's result, where only errno 0 counts as success and rewarded
 * defaults to 0.
 */
package com.miderex.vpnmaster.activities.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RewardedResult(
        @SerializedName("e") var errno: Int, // 0正确返回，其他错误。
        @SerializedName("t") var type: String,
        @SerializedName("rw") var rewarded: Int = 0) { // 奖励值

    val isSuccess: Boolean
        get() = errno == 0
}
