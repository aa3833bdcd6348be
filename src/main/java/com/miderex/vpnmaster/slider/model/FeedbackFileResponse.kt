/*
 * Gson model of a code and msg reply, where isSuccessful is true only when code is exactly 200.
 */
package com.miderex.vpnmaster.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFileResponse(
    @SerializedName("code") var errno: Int,
    @SerializedName("msg") var message: String? = null,
) {
    val isSuccessful: Boolean
        get() = errno == 200
}
