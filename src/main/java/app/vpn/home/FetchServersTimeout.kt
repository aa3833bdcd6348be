/*
 * Bounds the whole fetch at 10 seconds. It passes both busyFlag and doneFlag to awaitAllChecked
 * with the full 10000 ms. If neither fetch path has stored an exception by then, it stores a
 * CancellationException.
 */
package app.vpn.home

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 服务器拉取超时处理器
 *
 * 最多等待 10 秒，若仍未记录异常则记录超时异常。
 *
 * @param busyFlag 正在请求标志
 * @param doneFlag 请求完成标志
 * @param resultRef 请求结果异常引用
 */
internal suspend fun ConnectionRepository.fetchServersTimeout(
    busyFlag: AtomicBoolean,
    doneFlag: AtomicBoolean,
    resultRef: Ref.ObjectRef<Exception?>,
) {
    // 等待两个标志（最多 10 秒），未记录异常时标记为超时异常
    awaitAllChecked(10000L, listOf(busyFlag, doneFlag))
    if (resultRef.element == null) {
        resultRef.element = CancellationException("fetch servers exceed 10s")
    }
}
