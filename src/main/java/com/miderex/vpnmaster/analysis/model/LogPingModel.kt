package com.miderex.vpnmaster.analysis.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Four non-null Int fields, each tagged with a short key.
 */
@Keep
class LogPingModel(
    @field: b("cid")
    var cityId:Int,
    @field: b("vid")
    var vpsId: Int,
    @field: b("s")
    var success: Int,
    @field: b("d")
    var delay: Int
)
