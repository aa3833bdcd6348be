/*
 * Groups id and Creative lists with two integers; equality compares all four fields.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep

@Keep
data class test(
    val cids: List<Int>,
    val creative: List<Creative>,
    val e: Int,
    val upin: Int
)
