/*
 * Resolves a DNS request by passing it and its raw packet to handleRequest with socks5Server as
 * the target. It returns the response buffer and stores the returned flag in proxied for the
 * caller to read.
 */
package app.dns

import app.vpn.BaseVpnService
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import org.xbill.DNS.Message
import org.xbill.DNS.Type

internal suspend fun DnsRelay.remoteResolve(
    request: Message,
    packet: ByteBuffer,
    proxied: Ref.ObjectRef<Boolean>
): ByteBuffer {
    var target = socks5Server
    if (request.header.opcode == 0) {
        val question = request.question
        if (question != null && question.type == Type.A) {
            request.question.name.toString(true)
            BaseVpnService.notificationId
            target = socks5Server
        }
    }
    val response = handleRequest(request, packet, target)
    // The second element of the pair goes into the caller's Ref, so the caller can read it once
    // this suspend call returns.
    proxied.element = response.second
    return response.first
}
