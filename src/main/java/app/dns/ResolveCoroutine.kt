/*
 * Answers one DNS request, either with a reply built here or by awaiting an upstream query that is
 * created lazily and only runs if awaited. The run method checks, in order: the opcode, two marker
 * names, the relay's running and ready state, the IPv6 setting and query type, two local host
 * caches, and finally whether the host is bypassed or known. Progress is published through the Ref
 * holders, which the caller also holds. Whenever a reply is built here, the upstream job is first
 * cancelled and joined and the buffer cleared, so the lookup cannot write into the buffer at the
 * same time.
 */
package app.dns

import org.xbill.DNS.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/**
 * The Ref parameters are mutable holders shared with the caller, so the flags set in run stay
 * visible outside this object.
 */
class ResolveCoroutine(
    private val relay: DnsRelay,
    private val started: Ref.BooleanRef,
    private val pending: Ref.BooleanRef,
    private val request: Message,
    private val hostName: Ref.ObjectRef<String>,
    private val buffer: ByteBuffer,
    private val succeeded: Ref.BooleanRef,
    private val finished: Ref.BooleanRef,
    private val startedAt: Long,
    private val listed: Ref.BooleanRef
) {

    suspend fun run(scope: CoroutineScope): ByteBuffer? {
        // Upstream lookup; only runs if it is awaited
        val upstream = scope.async(start = CoroutineStart.LAZY) {
            relay.queryUpstream(request, buffer, started, startedAt)
        }
        try {
            val header = request.header
            // Any opcode other than 0 (standard QUERY) is forwarded upstream untouched, with no
            // name checks.
            if (header.opcode != 0) {
                pending.element = false
                finished.element = true
                return upstream.await()
            }
            val question = request.question
            // 28 = AAAA
            val isAAAA = question != null && question.type == 28
            // Passing true drops the trailing dot, so "example.com." becomes "example.com" and
            // "printer." becomes "printer", which the next line treats as single-label.
            hostName.element = question.name.toString(true)
            val host = hostName.element
            val singleLabel = !host.contains(".")
            // The match ignores case. AAAA queries get an empty answer and all other types get the
            // fallback addresses.
            if (host.contains("VB2LIGHT", ignoreCase = true)) {
                upstream.cancelAndJoin()
                buffer.clear()
                pending.element = false
                finished.element = true
                return DnsRelay.buildResponse(
                    request,
                    if (isAAAA) emptyList() else DnsRelay.fallbackAddresses,
                    null,
                    buffer = buffer
                )
            }
            // Unlike the previous marker, this branch also restarts the relay, passes 10L to
            // buildResponse and leaves finished untouched.
            if (host.contains("LIGHTVB2", ignoreCase = true)) {
                upstream.cancelAndJoin()
                relay.restart()
                buffer.clear()
                pending.element = false
                return DnsRelay.buildResponse(
                    request,
                    if (isAAAA) emptyList() else DnsRelay.fallbackAddresses,
                    null,
                    10L,
                    buffer
                )
            }
            // If the relay is not running or not ready, the code skips to the SERVFAIL reply
            // further down.
            if (relay.isRunning && relay.isReady) {
                // AAAA queries go on only when IPv6 is enabled. Single-label names skip to the
                // locally built reply below.
                if (!isAAAA || relay.settings.ipv6Enabled) {
                    if (!singleLabel) {
                        // 1 = A
                        if (question.type != 1) {
                            pending.element = false
                            finished.element = true
                            return upstream.await()
                        }
                        relay.hostLog.add(host)
                        listed.element = DnsRelay.markedHosts.contains(host)
                        // The filter cache is consulted before HostIpCache. A null or empty list
                        // from either falls through to the next step.
                        val cached = GoogleHostFilter.getCachedHosts(host)
                        if (cached != null) {
                            val cachedAddrs = cached.map { InetAddress.getByName(it) }
                            if (cachedAddrs.isNotEmpty()) {
                                upstream.cancelAndJoin()
                                buffer.clear()
                                pending.element = false
                                return DnsRelay.buildResponse(request, cachedAddrs, buffer = buffer)
                            }
                        }
                        val known = HostIpCache.getInstance().getAddresses(host)
                        if (known != null) {
                            val knownAddrs = known.map { InetAddress.getByName(it) }
                            if (knownAddrs.isNotEmpty()) {
                                upstream.cancelAndJoin()
                                buffer.clear()
                                pending.element = false
                                return DnsRelay.buildResponse(request, knownAddrs, buffer = buffer)
                            }
                        }
                        // Hosts that are bypassed or present in HostIpCache try resolveDirect
                        // first, which is given the upstream job. If it returns null, the code
                        // awaits upstream instead.
                        if (!relay.isBypassed(host) && !HostIpCache.getInstance().containsHost(host)) {
                            if (relay.globalProxy) {
                                return upstream.await()
                            }
                            val pattern = relay.proxyPattern
                            if (pattern != null && pattern.containsMatchIn(host)) {
                                return upstream.await()
                            }
                            return upstream.await()
                        }
                        val direct = relay.resolveDirect(upstream, request, host, buffer)
                        if (direct != null) {
                            upstream.cancelAndJoin()
                            return direct
                        }
                        return upstream.await()
                    }
                }
                // Reached for AAAA with IPv6 off or for single-label names. The last argument is 0
                // only for a dotted AAAA name with IPv6 off: "example.com" AAAA gives 0, "printer"
                // A gives 3.
                upstream.cancelAndJoin()
                buffer.clear()
                pending.element = false
                finished.element = true
                return DnsRelay.buildResponse(
                    request,
                    emptyList(),
                    null,
                    300L,
                    buffer,
                    if (isAAAA && !relay.settings.ipv6Enabled && !singleLabel) 0 else 3
                )
            }
            pending.element = false
            finished.element = true
            succeeded.element = false
            upstream.cancelAndJoin()
            buffer.clear()
            // The reply is a copy of the request with only the rcode changed. flip makes the
            // encoded bytes readable from position 0.
            val failure = DnsRelay.copyRequest(request)
            // rcode 2 = SERVFAIL
            failure.header.rcode = 2
            buffer.put(failure.toWire())
            buffer.flip()
            return buffer
        } catch (e: Exception) {
            // Any exception raised above is turned into the same SERVFAIL reply, and succeeded is
            // marked false.
            pending.element = false
            upstream.cancelAndJoin()
            finished.element = true
            succeeded.element = false
            buffer.clear()
            val reply = DnsRelay.copyRequest(request)
            // rcode 2 = SERVFAIL
            reply.header.rcode = 2
            buffer.put(reply.toWire())
            buffer.flip()
            return buffer
        }
    }
}
