/*
 * Pairs a layout inflater with a shared pool of reusable inflation requests that any thread may
 * use.
 */
package app.ads.inflate

import android.view.LayoutInflater
import androidx.core.util.Pools

/**
 * What a NativeAdInflateHandler works with: the inflater for native ad layouts and the pool its
 * finished requests go back to.
 */
open class InflateHost(val inflater: LayoutInflater) {
    val requestPool = RequestPool()

    class RequestPool {
        // Keeps at most ten released requests.
        val pool = Pools.SynchronizedPool<InflateRequest>(10)
    }
}
