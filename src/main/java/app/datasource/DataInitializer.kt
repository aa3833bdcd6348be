/*
 * Fetches the advertising id, then the network operator, through DeviceInfo and discards both
 * results, so these calls count only for what DeviceInfo itself does with them.
 */
package app.datasource

import app.datasource.net.okhttp.DeviceInfo

/**
 * Data set-up the main process runs at start, off the main thread (on ServerPrefs.scope): the
 * advertising id and network operator the requests carry. The uuid is left to its first use, as
 * onCreate reads whether one is stored to tell a first start (attribution runs) from a later one.
 * Other processes call DeviceInfo.init() themselves.
 */
object DataInitializer {
    suspend fun init() {
        DeviceInfo.INSTANCE.getAdvertisingId()
        DeviceInfo.getNetworkOperator()
    }
}
