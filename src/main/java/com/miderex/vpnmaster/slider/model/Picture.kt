/*
 * Pairs an optional Uri with an optional name, both null by default.
 */
package com.miderex.vpnmaster.slider.model

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class Picture(
    var data: Uri? = null,
    var name: String? = null
)
