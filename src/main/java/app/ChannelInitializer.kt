/*
 * Runs ChannelInitCoroutine's body as a child of a fresh coroutineScope, so sync suspends until
 * that body finishes and any exception it throws is rethrown to the caller.
 */
package app

import android.os.Bundle
import app.main.ChannelInitCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Takes the install channel the attribution reports (ChannelManager's listener) into the app's
 * settings: the body is ChannelInitCoroutine, which stores channel and sub-channel once per
 * process.
 */
object ChannelInitializer {
    @Suppress("UNCHECKED_CAST")
    suspend fun sync(bundle: Bundle?) {
        coroutineScope {
            (ChannelInitCoroutine(bundle, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }
}
