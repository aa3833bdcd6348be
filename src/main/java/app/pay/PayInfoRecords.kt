/*
 * A top-level factory passes its ten arguments, in the same order, to the entity's constructor,
 * and the acknowledged extension property reads and writes the entity's isAcknowledged. Argument
 * order is the only safeguard: the three Long? values orderId, purchasesTime and expiryTime would
 * still compile if swapped.
 */
package app.pay

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity

/*
 * The pay record under the names the purchase code gives its fields.
 */

/** A pay record of a subscription: [months] of [productId], bought at [orderId] (ms). */
internal fun PayInfoEntity(
    productId: String,
    months: Int,
    payState: Int,
    acknowledgementState: Int?,
    autoRenewing: Boolean?,
    cancelReason: Int?,
    orderId: Long?,
    purchasesTime: Long?,
    expiryTime: Long?,
    purchasesToken: String?
): PayInfoEntity = com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity(
    productId, months, payState, acknowledgementState, autoRenewing, cancelReason,
    orderId, purchasesTime, expiryTime, purchasesToken
)

/** Whether the purchase was acknowledged (1) or not (0). */
internal var PayInfoEntity.acknowledged: Int?
    get() = isAcknowledged
    set(value) {
        isAcknowledged = value
    }
