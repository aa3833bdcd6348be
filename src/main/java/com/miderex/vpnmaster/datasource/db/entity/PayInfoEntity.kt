/*
 * Holds one purchase's state, keyed by productId. Every other field is nullable and defaults to
 * null, so a record can be built from productId alone. All fields are constructor properties, so
 * equality compares every one of them.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep

@Keep
data class PayInfoEntity(
    var productId: String,

    var productType: Int? = null,

    // 订单状态类型
    var productStatus: Int? = null,

    // 是否确认
    var isAcknowledged: Int? = null,

    // 是否自动续订
    var autoRenewing: Boolean? = null,

    var cancelReason: Int? = null,

    var purchaseTime: Long? = null,

    var startTime: Long? = null,

    var expiryTime: Long? = null,

    var dataInfo: String? = null
)
