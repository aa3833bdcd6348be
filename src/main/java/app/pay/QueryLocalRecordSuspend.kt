/*
 * Restores VIP state from the first stored payment record, or connects the billing client when no
 * record is stored. A record with a positive expiry counts as valid until that time. A record
 * without one counts as valid for three days after purchase. Stale records without an expiry clear
 * VIP status and the stored info.
 */
package app.pay

import app.datasource.ServerPrefs
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

/** 查询本地支付记录，并根据当前时间与过期时间比较合法性。*/
internal suspend fun PayRepository.queryLocalRecordSuspend() {
    val res = getAllPayInfo()
    if (res.isNullOrEmpty()) {
        connectBillingClientIo()
    } else {
        val dbPayInfo = res[0]
        // The UTC zone does not change the result, since Date.getTime is epoch milliseconds in any
        // zone.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val time = calendar.time
        val nowTime = time.time
        // A null expiryTime counts as 0 and takes the purchase-time branch, so the !! below only
        // ever sees a non-null value.
        if (dbPayInfo.expiryTime ?: 0 > 0) {
            if (dbPayInfo.expiryTime!! > nowTime) {
                syncVipState(true)
                val prefs = ServerPrefs.instance
                if (ServerPrefs.shouldFetch != dbPayInfo.autoRenewing) {
                    // A null autoRenewing is stored as true.
                    ServerPrefs.shouldFetch = dbPayInfo.autoRenewing ?: true
                }
                if (ServerPrefs.vipServerSku != dbPayInfo.productId) {
                    prefs.setVipServerSku(dbPayInfo.productId)
                }
                // The token is read back from the stored JSON only when none is held in memory
                // yet.
                if (purchaseToken.isNullOrEmpty()) {
                    try {
                        val dataInfo = dbPayInfo.dataInfo
                        val jsonObject = JSONObject(dataInfo)
                        if (jsonObject.has("purchaseToken")) {
                            purchaseToken = jsonObject.optString("purchaseToken")
                        }
                    } catch (e: Exception) {
                        // unparsable dataInfo is ignored
                    }
                }
            } else {
                syncPayInfo(dbPayInfo, false)
            }
        } else {
            // 3*24*60*60*1000 = 259,200,000 ms, three days after purchaseTime, which still fits in
            // an Int. A null purchaseTime counts as 0, so that case always takes the else branch.
            if (nowTime < (dbPayInfo.purchaseTime ?: 0) + 3 * 24 * 60 * 60 * 1000) {
                syncPayInfo(dbPayInfo, true)
            } else {
                updateVipStatus(false, true)
                clearPayInfo()
            }
        }
        skuQueryRunning.set(false)
    }
}
