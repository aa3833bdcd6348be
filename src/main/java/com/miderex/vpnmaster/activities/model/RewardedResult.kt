package com.miderex.vpnmaster.activities.model

import androidx.annotation.Keep

import z1.d.d.l0.b

@Keep
data class RewardedResult(
        @b("e") var errno: Int, // 0正确返回，其他错误。
        @b("t") var type: String,
        @b("rw") var rewarded: Int = 0) { // 奖励值

    /**
     * Only errno 0 is success. rewarded defaults to 0 when not passed.
     */
    val isSuccess: Boolean
        get() = errno == 0
}
