/*
 * Pool base that keeps items in a concurrent queue and preloads it from createItem.
 */
package app.pool;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ObjectPool<T> {
    public ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();

    public abstract T createItem();

    public ObjectPool(int preloadCount) {
        int i = 0;

        // createItem runs inside this constructor, before any subclass fields are set; a zero or
        // negative count leaves the queue empty.
        for (int limit = preloadCount; i < limit; ++i) {
            this.items.add(this.createItem());
        }

    }
}
