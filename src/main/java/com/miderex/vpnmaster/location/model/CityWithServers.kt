/*
 * Holds a city and its server list under short JSON keys, stamped with its creation time so
 * callers can tell when the cached pairing has gone stale.
 */
package com.miderex.vpnmaster.location.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CityWithServers(
    @SerializedName("c")
    var city: CityList.City?,
    @SerializedName("s")
    var servers: List<ServersList.Server>?,
    @SerializedName("as")
    var isAutoSelect: Boolean = false,
    @SerializedName("u")
    var updateTime: Long = System.currentTimeMillis()
) {
    fun isOutdated(): Boolean {
        // 86,400,000 ms, so the entry is outdated once more than a day has passed since
        // updateTime.
        return System.currentTimeMillis() - updateTime > 1000 * 60 * 60 * 24
    }

    override fun toString(): String {
        return "CityWithServers(city=$city, servers=$servers, isAutoSelect=$isAutoSelect, updateTime=$updateTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityWithServers) return false

        if (city != other.city) return false
        if (servers != other.servers) return false
        if (isAutoSelect != other.isAutoSelect) return false
        // The timestamp counts, so two snapshots of the same data taken at different times are
        // unequal.
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = city.hashCode()
        result = 31 * result + servers.hashCode()
        result = 31 * result + (if (isAutoSelect) 1 else 0)
        result = 31 * result + updateTime.hashCode()
        return result
    }
}
