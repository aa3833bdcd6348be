/*
 * Immutable holder for a creative's string and integer fields; every property is non-null and has
 * no default, so each must be passed to the constructor.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep

@Keep
data class Creative(val bgurl: String,
                    val bttxt: String,
                    val cid: Int,
                    val crid: Int,
                    val ctype: Int,
                    val desc: String,
                    val logo: String,
                    val title: String,
                    val tpackage: String,
                    val tsource: String,
                    val ttype: Int,
                    val turl: String)
