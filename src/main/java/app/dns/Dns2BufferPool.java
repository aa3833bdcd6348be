/*
 * Pools 512-byte heap ByteBuffers for DNS packets. It reuses buffers that were handed back,
 * allocates a new one when the pool is empty, and uses activeCount to track how many are currently
 * out.
 */
package app.dns;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import app.pool.ObjectPool;
import kotlin.jvm.internal.Intrinsics;

public final class Dns2BufferPool extends ObjectPool<ByteBuffer> {
    
    /**
     * Incremented by acquire and decremented by release, so it counts buffers currently handed
     * out.
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);
    
    public final String poolName;

    
    public Dns2BufferPool(String poolName, int maxSize) {
        super(maxSize);
        Intrinsics.checkNotNullParameter(poolName, "name");
        this.poolName = poolName;
    }

    @Override // app.pool.ObjectPool
    public ByteBuffer createItem() {
        // Each buffer holds 512 bytes, the usual size limit for a DNS message over UDP.
        ByteBuffer allocate = ByteBuffer.allocate(512);
        Intrinsics.checkNotNullExpressionValue(allocate, "ByteBuffer.allocate(Dns2\u2026s5Client.UDP_PACKET_SIZE)");
        return allocate;
    }

    public ByteBuffer acquire() {
        ByteBuffer byteBuffer = (ByteBuffer) this.items.poll();
        if (byteBuffer == null) {
            byteBuffer = createItem();
        }
        ((Buffer) byteBuffer).clear();
        this.activeCount.incrementAndGet();
        Intrinsics.checkNotNullExpressionValue(byteBuffer, "buffer");
        return byteBuffer;
    }

    public void release(
            ByteBuffer buffer) {
        // A null release is ignored and leaves activeCount unchanged.
        if (buffer == null) {
            return;
        }
        ((Buffer) buffer).clear();
        this.activeCount.decrementAndGet();
        this.items.offer(buffer);
    }
}
