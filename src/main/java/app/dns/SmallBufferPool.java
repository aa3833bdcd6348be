/*
 * Pools 250-byte heap ByteBuffers. Unlike Dns2BufferPool it has no acquire: poll returns a pooled
 * buffer, or null, without allocating or touching activeCount. Release clears the buffer,
 * decrements activeCount and puts the buffer back in the pool.
 */
package app.dns;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import app.pool.ObjectPool;
import kotlin.jvm.internal.Intrinsics;

public final class SmallBufferPool extends ObjectPool<ByteBuffer> {

    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final String poolName;

    public SmallBufferPool(String poolName, int maxSize) {
        super(maxSize);
        Intrinsics.checkNotNullParameter(poolName, "name");
        this.poolName = poolName;
    }

    @Override
    public ByteBuffer createItem() {
        ByteBuffer allocate = ByteBuffer.allocate(250);
        Intrinsics.checkNotNullExpressionValue(allocate, "ByteBuffer.allocate(250)");
        return allocate;
    }

    public void release(ByteBuffer buffer) {
        // A null release is ignored and leaves activeCount unchanged.
        if (buffer == null) {
            return;
        }
        ((Buffer) buffer).clear();
        this.activeCount.decrementAndGet();
        this.items.offer(buffer);
    }

    /**
     * Takes a pooled buffer, or null when the pool is empty.
     */
    public ByteBuffer poll() {
        return this.items.poll();
    }
}
