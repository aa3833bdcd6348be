/*
 * Runs the referrer processing for a finished setup inside a coroutine, handing the response code,
 * the listener's client and its channel to the listener's repository.
 */
package attribution

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

/** Handles a finished Install Referrer setup for the listener that received it. */
class InstallReferrerCoroutine(
	private val listener: InstallReferrerListener,
	private val responseCode: Int,
	completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(scope: CoroutineScope) {
		listener.repository.processReferrer(responseCode, listener.client, listener.channel as Channel<Pair<String, String?>?>)
	}
}
