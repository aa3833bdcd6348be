package app.datasource

import app.datasource.net.okhttp.DeviceInfo

/**
 * Data set-up the main process runs at start, off the main thread (on ServerPrefs.scope): the
 * device identity the requests carry. Other processes call DeviceInfo.init() themselves.
 */
object DataInitializer {
    suspend fun init() {
        DeviceInfo.init()
    }
}
