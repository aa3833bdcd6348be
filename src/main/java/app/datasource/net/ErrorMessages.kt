/*
 * Null gives a connection hint, 0 gives empty text, and any other number, for example 5, gives
 * "Request failed (error 5), please try again later."
 */
package app.datasource.net

/**
 * User-facing text for the error number a server answer carries.
 */
object ErrorMessages {
    @JvmStatic
    fun getErrorMessage(errno: Int?): String = when (errno) {
        null -> "Network error, please check your connection and try again."
        0 -> ""
        else -> "Request failed (error $errno), please try again later."
    }
}
