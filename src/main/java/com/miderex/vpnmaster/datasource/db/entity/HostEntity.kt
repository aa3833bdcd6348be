/*
 * Records an IP list for a host and request address.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import java.util.Calendar
import java.util.TimeZone

@Keep
data class HostEntity(
    var host: String,
    var requestAddress: String,
    var ipList: String
){
    /**
     * The id is set once, when the object is built. Host "a" with address "bc" gets the same id as
     * host "ab" with address "c".
     */
    var id: Int = (host+requestAddress).hashCode()

    // creation time in UTC milliseconds
    var update: Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
}
