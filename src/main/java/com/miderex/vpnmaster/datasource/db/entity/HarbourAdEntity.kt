package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import z1.d.d.l0.b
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
        @b("cid")
        val cid: Int? = null,
        @b("crid")
        val crid: Int? = null,
        @b("ctype")
        val ctype: Int? = null,
        @b("title")
        val title: String? = null,
        @b("desc")
        val desc: String? = null,
        @b("logo")
        val logo: String? = null,
        @b("bgurl")
        val bgurl: String? = null,
        @b("bttxt")
        val bttxt: String? = null,
        @b("ttype")
        val ttype: Int? = null,
        @b("turl")
        val turl: String? = null,
        @b("tpackage")
        val tpackage: String? = null,
        @b("tsource")
        val tsource: String? = null,
    )
}
