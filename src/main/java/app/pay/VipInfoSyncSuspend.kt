/*
 * Re-checks the first stored payment record. Before its expiry, or within three days of purchase
 * when no expiry is set, it is synced as valid. Otherwise VIP state is dropped and the stored info
 * is cleared.
 */
package app.pay

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity
import java.util.Calendar
import java.util.TimeZone

internal suspend fun PayRepository.vipInfoSyncSuspend() {
    // 如果本地缓存的支付信息请求成功了，判断是否过期。
    try {
        val res: List<PayInfoEntity>? = getAllPayInfo()
        if (!res.isNullOrEmpty()) {
            val dbPayInfo = res[0]
            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val time = calendar.time
            val nowTime = time.time
            if (dbPayInfo.expiryTime ?: 0 > 0) {
                if (dbPayInfo.expiryTime!! > nowTime) {
                    syncPayInfo(dbPayInfo, true)
                } else {
                    syncVipState(false)
                    clearPayInfo()
                }
            } else {
                if (nowTime < (dbPayInfo.purchaseTime ?: 0) + 3 * 24 * 60 * 60 * 1000) {
                    syncPayInfo(dbPayInfo, true)
                } else {
                    updateVipStatus(false, true)
                    clearPayInfo()
                }
            }
        }
    } catch (e: Exception) {
    } finally {
        // Runs in finally, so the flag is cleared even when the lookup throws, while the empty
        // catch swallows the exception itself.
        skuQueryRunning.set(false)
    }
}
