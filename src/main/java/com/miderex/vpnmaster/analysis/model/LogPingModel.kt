/*
 * Gson model for one ping result, mapping city id, VPS id, success and delay to short JSON keys.
 */
package com.miderex.vpnmaster.analysis.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LogPingModel(
    @field: SerializedName("cid")
    var cityId:Int,
    @field: SerializedName("vid")
    var vpsId: Int,
    @field: SerializedName("s")
    var success: Int,
    @field: SerializedName("d")
    var delay: Int
)
