/*
 * Both values are supplied as Flow<String>, so callers collect them rather than read them
 * synchronously.
 */
package com.miderex.network

import kotlinx.coroutines.flow.Flow

/** Supplies the values behind the public parameters "f" (install channel) and "u" (uuid). */
interface ParamFetcher {
    fun getInstallChannel(): Flow<String>

    fun getUUid(): Flow<String>
}
