/*
 * The URLs are looked up on every call, so a Remote Config change reaches the next caller. Only
 * get keeps a normalised copy; log and feedback return the config text as it is.
 */
package app.datasource.net

import app.datasource.firebase.FirebaseRepository

/**
 * The base URLs of the app's own servers, read from Remote Config (or its bundled defaults).
 */
object BaseUrl {
    /** The last base URL handed out, ending in "/"; reused while it still starts with the remote one. */
    @JvmField
    var cachedBaseUrl: String? = null

    /** The API base URL, always ending in "/". */
    @JvmStatic
    fun get(): String {
        val baseUrl = FirebaseRepository.getInstance().getBaseUrl()
        val cached = cachedBaseUrl
        // The cache is reused while it begins with the current remote value: remote "x/api" and
        // cached "x/api/" match, so no new string is built. A different remote value rebuilds and
        // replaces the cache.
        if (cached != null && cached.startsWith(baseUrl)) {
            return cached
        }
        // The slash is added only when it is missing, so "x/api" and "x/api/" both give "x/api/".
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        cachedBaseUrl = url
        return url
    }

    /** The base URL the log rows are uploaded to. */
    @JvmStatic
    fun log(): String = configValue("base_log_url")

    /** The base URL feedback is sent to. */
    @JvmStatic
    fun feedback(): String = configValue("base_feedback_url")

    private fun configValue(key: String): String {
        val firebase = FirebaseRepository.getInstance()
        // The bundled map is read only when remoteConfig is null or its getString yields null. A
        // key found in neither place gives an empty string.
        return firebase.remoteConfig?.getString(key) ?: firebase.fallbackConfig[key] ?: ""
    }
}
