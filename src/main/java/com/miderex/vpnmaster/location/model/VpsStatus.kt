package com.miderex.vpnmaster.location.model

import androidx.annotation.Keep

import z1.d.d.l0.b

@Keep
data class VpsStatus(@b("e") var errno: Int, @b("vids") var vids: List<OneVpsStatus>) {

    @Keep
    data class OneVpsStatus(
            @b("v") var vid: Int,
            @b("a") var available: Int,
            @b("s") var status: Int
    ) {
        // Identity is the vps id alone
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (OneVpsStatus::class.java != other?.javaClass) return false
            other as OneVpsStatus
            if (vid != other.vid) return false
            return true
        }

        override fun hashCode(): Int {
            // Hashing on vid alone matches equals, so entries with the same vid but different
            // available or status collapse in sets and maps.
            return vid
        }
    }
}
