/*
 * Handles a message whose obj is a pooled InflateRequest. It inflates the request's layout if no
 * view is set yet, then binds the holder's native ad into the ad root view, then clears every
 * request field and releases the request back to the holder's pool so it can be reused.
 */
package app.ads.inflate

import android.os.Handler
import android.os.Message
import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.vpnmaster.R
import app.ads.nativeview.NativeAdBinder

open class NativeAdInflateHandler(val holder: InflateHost) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val request = msg.obj as InflateRequest
        if (request.view == null) {
            // Inflated with attachToRoot false, so parent only supplies layout params and does not
            // receive the view.
            request.view = holder.inflater.inflate(request.layoutId, request.parent, false)
        }

        // The request must carry a holder, or the non-null assertion throws.
        val adHolder = request.holder!!
        val adView = request.view!!.findViewById<View>(R.id.nativeAdRootView) as UnifiedNativeAdView
        NativeAdBinder.bindNativeAdView(
            adHolder.position,
            adHolder.container,
            adView,
            adHolder.nativeAd,
            adHolder.hideMedia,
            adHolder.owner.attachListener
        )

        // Clear the request before handing it back to the pool
        val requestPool = holder.requestPool
        request.holder = null
        request.host = null
        request.parent = null
        request.layoutId = 0
        request.view = null
        requestPool.pool.release(request)

        // Returning true marks the message as handled.
        return true
    }
}
