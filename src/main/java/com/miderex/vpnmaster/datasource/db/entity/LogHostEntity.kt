/*
 * Records one host with a send counter and creation time; its id is the host string's hash.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import java.util.Calendar
import java.util.TimeZone

@Keep
data class LogHostEntity(
    var host: String
) {
    /**
     * Computed once at construction, so reassigning host later leaves id unchanged. Equal hosts
     * always get equal ids.
     */
    var id: Int = host.hashCode()

    var sent: Int = 0

    var time: Long = Calendar.getInstance(TimeZone.getTimeZone("GMT")).time.time

}
