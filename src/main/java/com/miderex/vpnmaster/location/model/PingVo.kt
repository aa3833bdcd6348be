/*
 * Wraps a ping reply whose two integer codes are read through isAvailable and isPremium.
 */
package com.miderex.vpnmaster.location.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PingVo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("group")
    var group: Int
) {
    fun isAvailable(): Boolean {
        // Only status 1 counts as available; every other code, including 0, does not.
        return status == 1
    }

    /**
     * 1 is premium.
     */
    fun isPremium(): Boolean {
        // Any group other than 1 is treated as non-premium.
        return group == 1
    }

    override fun toString(): String {
        return "PingVo(status=$status, group=$group)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PingVo) return false

        if (status != other.status) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + group
        return result
    }

}
