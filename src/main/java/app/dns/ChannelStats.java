/*
 * Counts sent, received and failed packets for one host and port, and turns those counts into
 * success, drop and error rates. Each record call increments an atomic counter. When it gets a
 * timestamp other than -1 and maxLruSize is not 1, it also launches a task on GlobalScope with
 * this object and that timestamp. The two lru rate methods scan the bounded deque lruEntries under
 * lock, while the plain rates use only the counters. The many rate names reduce to two formulas:
 * received over sent, and unanswered over sent.
 */
package app.dns;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.CoroutineUtils;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelStats {
    
    public final String host;
    
    /**
     * Guards the scans of lruEntries in getLruErrorRate and getLruDropRate.
     */
    public final Object lock = new Object();
    
    /**
     * Capacity of lruEntries; a value of 1 turns off the windowed tasks and makes both lru rate
     * methods throw.
     */
    public final int maxLruSize;
    
    public final int port;
    
    public AtomicInteger failCount = new AtomicInteger(0);
    
    public LinkedBlockingDeque<LruEntry> lruEntries;
    
    public AtomicInteger receivedCount = new AtomicInteger(0);
    
    public AtomicInteger sentCount = new AtomicInteger(0);

    public ChannelStats(String host, int port, int maxLruSize) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.port = port;
        this.maxLruSize = maxLruSize;
        // The deque is bounded by maxLruSize, so a value below 1 makes this constructor throw
        // IllegalArgumentException.
        this.lruEntries = new LinkedBlockingDeque<>(maxLruSize);
    }

    /**
     * Default-argument helper: if bit 0 of i is set, the timestamp is treated as omitted and -1 is
     * passed, so no windowed task starts.
     */
    public static void recordFailureDefault(ChannelStats channelStats, long j, int i) {
        if ((i & 1) != 0) {
            j = -1;
        }
        channelStats.recordFailure(j);
    }

    /**
     * Same mask rule as recordFailureDefault, applied to received packets.
     */
    public static void recordReceivedDefault(ChannelStats channelStats, long j, int i) {
        if ((i & 1) != 0) {
            j = -1;
        }
        channelStats.recordReceived(j);
    }

    /**
     * Same mask rule again, applied to sent packets.
     */
    public static void recordSentDefault(ChannelStats channelStats, long j, int i) {
        if ((i & 1) != 0) {
            j = -1;
        }
        channelStats.recordSent(j);
    }

    
    public final String summary() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.host);
        sb.append(':');
        sb.append(this.port);
        sb.append(" -> total_sent: ");
        sb.append(this.sentCount.get());
        sb.append(", received: ");
        // The "received" figure printed here is failures plus replies, not receivedCount alone.
        sb.append(this.failCount.get() + this.receivedCount.get());
        sb.append(" fail: ");
        sb.append(this.failCount.get());
        sb.append(" error_rate: ");
        // Error rate = fail / max(fail + received, 1). For example, 2 failures and 8 replies give
        // 0.2, and no outcomes yet give 0.
        float max = ((float) this.failCount.get()) / ((float) Math.max(this.failCount.get() + this.receivedCount.get(), 1));
        sb.append(max);
        sb.append(" drop_rate: ");
        float max2 = ((float) (this.sentCount.get() - this.receivedCount.get())) / ((float) Math.max(this.sentCount.get(), 1));
        sb.append(max2);
        return sb.toString();
    }

    public final float getDropRate() {
        // (sent - received) / max(sent, 1). For example, 10 sent and 7 received give 0.3. Failures
        // are not subtracted, so a failed packet counts as dropped.
        return ((float) (this.sentCount.get() - this.receivedCount.get())) / ((float) Math.max(this.sentCount.get(), 1));
    }

    public final float getLruErrorRate() {
        if (this.maxLruSize == 1) {
            throw new IllegalStateException("getLruErrorRate is not supported when maxLruSize == 1");
        } else if (this.lruEntries.size() < this.maxLruSize / 2) {
            return 0.0f;
        } else {
            synchronized (this.lock) {
                int failedEntries = 0;
                for (LruEntry entry : this.lruEntries) {
                    if (entry.status == 1) {
                        failedEntries++;
                    }
                }
                int okEntries = 0;
                for (LruEntry entry : this.lruEntries) {
                    if (entry.status == 2) {
                        okEntries++;
                    }
                }
                // Entries with status 1 divided by entries with status 1 or 2; entries with any
                // other status are left out of both counts.
                return ((float) failedEntries) / ((float) Math.max(failedEntries + okEntries, 1));
            }
        }
    }

    public final float getLruDropRate() {
        if (this.maxLruSize == 1) {
            throw new IllegalStateException("getLruDropRate is not supported when maxLruSize == 1");
        } else if (this.lruEntries.size() < this.maxLruSize / 2) {
            return 0.0f;
        } else {
            float drop;
            synchronized (this.lock) {
                float size = (float) this.lruEntries.size();
                int okEntries = 0;
                for (LruEntry entry : this.lruEntries) {
                    if (entry.status == 2) {
                        okEntries++;
                    }
                }
                // Every entry whose status is not 2 counts as dropped, including status 1. For
                // example, 10 entries with 6 at status 2 give 0.4.
                drop = (size - okEntries) / size;
            }
            return drop;
        }
    }

    public final void recordFailure(long ts) {
        this.failCount.incrementAndGet();
        // The counter is always incremented; the task is launched only for a real timestamp while
        // the window is enabled.
        if (!(this.maxLruSize == 1) && ts != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new PacketFailTask(this, ts, null), 3, null);
        }
    }

    public final void recordReceived(long ts) {
        this.receivedCount.incrementAndGet();
        if (!(this.maxLruSize == 1) && ts != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new PacketOkTask(this, ts, null), 3, null);
        }
    }

    public final void recordSent(long ts) {
        this.sentCount.incrementAndGet();
        if (!(this.maxLruSize == 1) && ts != -1) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new PacketSentTask(this, ts, null), 3, null);
        }
    }

    /**
     * Share of sent packets that got a reply, 0 before any traffic.
     */
    public final float successRate() {
        return ((float) this.receivedCount.get()) / ((float) Math.max(this.sentCount.get(), 1));
    }

    /**
     * Share of sent packets that got no reply; the drop rate.
     */
    public final float lossRate() {
        return getDropRate();
    }

    /**
     * Another name for successRate.
     */
    public final float reachableRate() {
        return successRate();
    }

    /**
     * Another name for lossRate, and so for getDropRate.
     */
    public final float meteredRate() {
        return lossRate();
    }

    /**
     * Counter-only forms (no windowed entry), as the probes call them.
     */
    public final void recordSent() {
        recordSent(-1);
    }

    public final void recordReceived() {
        recordReceived(-1);
    }

    public final void recordFailure() {
        recordFailure(-1);
    }

    /**
     * recordStart counts as a send and recordSuccess as a reply, under other names.
     */
    public final void recordStart() {
        recordSent(-1);
    }

    public final void recordSuccess() {
        recordReceived(-1);
    }
}
