/*
 * Holds a feedback form's option, email, suggestion and attached picture streams, and turns the
 * option and suggestion plus the user's selected server and proxy into a JSON string.
 */
package com.miderex.vpnmaster.slider.model

import androidx.annotation.Keep
import app.datasource.ServerPrefs
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

@Keep
data class FeedbackData(
    var option: Int? = null,
    var email: String? = null,
    var suggestion: String? = null,
    var pictures: ConcurrentHashMap<String, InputStream> = ConcurrentHashMap()
) {
    fun toSuggestionJson(): String {
        val selectVo = ServerPrefs.INSTANCE.getUserSelectServer()
        val proxy = ServerPrefs.INSTANCE.getUserSelectProxy()
        val gson = ServerPrefs.gson
        val suggestionMap = mutableMapOf<String, Any?>()
        suggestionMap["option"] = option
        suggestionMap["suggestion"] = suggestion
        // A missing proxy or server gives empty strings and port 0, and email and pictures are
        // left out of this JSON.
        suggestionMap["ip"] = proxy?.host.orEmpty()
        suggestionMap["cityName"] = selectVo?.cityName.orEmpty()
        suggestionMap["nation"] = selectVo?.nation.orEmpty()
        suggestionMap["port"] = proxy?.port ?: 0
        return gson.toJson(suggestionMap)
    }
}
