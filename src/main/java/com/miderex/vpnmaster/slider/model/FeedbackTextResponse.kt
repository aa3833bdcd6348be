/*
 * Gson model of a code, msg and taskid reply, where isSuccessful holds only for code 200 and
 * taskId stays null when absent.
 */
package com.miderex.vpnmaster.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackTextResponse(
    @SerializedName("code") var errno: Int,
    @SerializedName("msg") var message: String? = null,
    @SerializedName("taskid") var taskId: String? = null,
) {
    val isSuccessful: Boolean
        get() = errno == 200
}
