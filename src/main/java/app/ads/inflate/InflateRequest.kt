/*
 * A plain mutable holder with no logic; a reused instance keeps the values it was last given until
 * they are set again.
 */
package app.ads.inflate

import android.view.View
import android.view.ViewGroup
import app.ads.NativeAdHolder

/**
 * One pending native ad inflation: the layout to inflate into parent (or a view to reuse) and the
 * ad to bind once it is inflated. Requests are pooled by their InflateHost.
 */
class InflateRequest {
    var holder: NativeAdHolder? = null
    var host: InflateHost? = null
    var parent: ViewGroup? = null
    var layoutId: Int = 0
    var view: View? = null
}
