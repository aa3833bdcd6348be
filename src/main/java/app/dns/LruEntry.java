/*
 * One window record: a fixed timestamp plus a status code that can change, which ChannelStats
 * counts (1 and 2) when it computes its lru rates.
 */
package app.dns;

public final class LruEntry {
    
    public int status;
    
    public final long timestamp;

    
    public LruEntry(ChannelStats stats, long timestamp, int status) {
        this.timestamp = timestamp;
        this.status = status;
    }
}
