/*
 * Holds one ad record together with its list of creatives, which are built from JSON by Gson using
 * the key names pinned on each field. Every property is nullable with a null default, so a missing
 * JSON key leaves the property null rather than failing.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentLinkedQueue

@Keep
data class HarbourAdEntity(
    var type: Int? = null,
    var e: Int? = null,
    var cids: ConcurrentLinkedQueue<Int>? = null,
    var upin: Long? = null,
    var creative: List<AdCreative>? = null,
    var loadCids: ArrayList<Int>? = null
) {
    @Keep
    data class AdCreative(
        @SerializedName("cid")
        val cid: Int? = null,
        @SerializedName("crid")
        val crid: Int? = null,
        @SerializedName("ctype")
        val ctype: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("bgurl")
        val bgurl: String? = null,
        @SerializedName("bttxt")
        val bttxt: String? = null,
        @SerializedName("ttype")
        val ttype: Int? = null,
        @SerializedName("turl")
        val turl: String? = null,
        @SerializedName("tpackage")
        val tpackage: String? = null,
        @SerializedName("tsource")
        val tsource: String? = null,
    )
}
