/*
 * Models a status reply parsed by Gson: an error number under "e" and a "vids" list of per-vps
 * entries, each read from short keys.
 */
package com.miderex.vpnmaster.location.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VpsStatus(@SerializedName("e") var errno: Int, @SerializedName("vids") var vids: List<OneVpsStatus>) {

    @Keep
    data class OneVpsStatus(
            @SerializedName("v") var vid: Int,
            @SerializedName("a") var available: Int,
            @SerializedName("s") var status: Int
    ) {
        // Identity is the vps id alone
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (OneVpsStatus::class.java != other?.javaClass) return false
            other as OneVpsStatus
            if (vid != other.vid) return false
            return true
        }

        /**
         * Returning vid matches equals, so a HashSet keeps only one entry per vid even when
         * availability differs.
         */
        override fun hashCode(): Int {
            return vid
        }
    }
}
