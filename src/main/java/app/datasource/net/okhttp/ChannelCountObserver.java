package app.datasource.net.okhttp;

import java.util.Objects;

import y1.q.b0;

public final class ChannelCountObserver<T> implements b0 {
    public final ParamsSubscriptionCoroutine owner;

    public ChannelCountObserver(ParamsSubscriptionCoroutine owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        Integer count = (Integer) o;
        // Only a changed count is stored and marks the params for re-encoding. A repeated value
        // does nothing.
        if (!Objects.equals(owner.params.params.get("n"), count)) {
            owner.params.params.put("n", count);
            owner.params.active.set(true);
        }
    }
}
