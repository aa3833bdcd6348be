/*
 * Borrows a pooled buffer, fills it with a copy of the relay's local packet, forwards it with a
 * 3-second limit, and then returns the buffer to the pool.
 */
package app.dns

import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout

class SendToLocalTask(val client: DnsRelay) {
    suspend fun run() {
        // 从池获取一个缓冲区
        val bufferRef = Ref.ObjectRef<ByteBuffer>()
        val buffer = client.cache.acquire().also { bufferRef.element = it }
        buffer.clear()
        buffer.put(DnsRelay.localPacket.clone())
        // The flip puts position at 0 and limit at the written length, so the forward reads the
        // packet from its start.
        buffer.flip()

        // 带超时发送，发送异常无需处理
        try {
            // A timeout throws TimeoutCancellationException, which the catch below absorbs, so the
            // release still runs.
            withTimeout(3000L) {
                SendToLocalInnerTask(this@SendToLocalTask, bufferRef).run()
            }
        } catch (e: Exception) {
        }

        // 使用完毕后返回池
        client.cache.release(bufferRef.element)
    }
}
