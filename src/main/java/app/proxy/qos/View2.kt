package app.proxy.qos

import kotlinx.coroutines.channels.Channel

/**
 * The signal a guard loop waits on between rounds (guardDelayCoroutine/guardLoopCoroutine): its
 * owner sends true to run another round, false to end the loop.
 */
class View2 {
    /**
     * Conflated: only the latest value waits, so sending true then false before a receive leaves
     * just false.
     */
    @JvmField
    val flow = Channel<Boolean>(Channel.CONFLATED)
}
