/*
 * Waits for one value on the channel and stores it as a Boolean in resultRef, then sets
 * holder.stateFlow to true. If the channel is closed, the wait ends quietly and both are left
 * unchanged.
 */
package app.vpn.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.jvm.internal.Ref

class ReadyFlagCoroutine(
    private val channel: ReceiveChannel<Any?>,
    private val holder: ReadyHolder,
    private val resultRef: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {

    /** The wait of a service bind: ends when the bind reports or its channel is closed. */
    internal constructor(channel: ReceiveChannel<Any?>, owner: BindServiceCoroutine) :
        this(channel, ReadyHolder(), Ref.BooleanRef())

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            run(scope)
        } catch (_: ClosedReceiveChannelException) {
        }
    }

    suspend fun run(scope: CoroutineScope) {
        resultRef.element = channel.receive() as Boolean
        // The flag is set only after the result is stored.
        holder.stateFlow.value = true
    }
}
