package app.ads

import android.app.Activity
import android.view.ViewGroup

/**
 * An ad as the launcher sheet holds it: any AdItem.
 */
typealias AdWrapper = AdItem

/**
 * Shows the ad in container (see AdItem.show).
 */
fun AdWrapper.showNativeAd(
    container: ViewGroup?,
    scene: Int,
    activity: Activity?,
    listener: RewardedAdShowListener?,
    reVideo: Boolean,
    showPointView: Boolean,
) = show(container, scene, activity, listener, reVideo, showPointView)
