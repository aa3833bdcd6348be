package app.vpn.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.jvm.internal.Ref

class ReadyFlagCoroutine(
    private val channel: ReceiveChannel<Any?>,
    private val holder: ReadyHolder,
    private val resultRef: Ref.BooleanRef
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends until one value arrives; a non-Boolean value fails the cast.
        resultRef.element = channel.receive() as Boolean
        holder.stateFlow.value = true
    }
}
