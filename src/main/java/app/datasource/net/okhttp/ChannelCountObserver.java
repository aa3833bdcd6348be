/*
 * LiveData observer that stores each Integer it receives as parameter "n" in the owner's
 * ParamsInterceptor map. It sets the active flag only when the value differs, so an unchanged
 * value causes no re-encoding.
 */
package app.datasource.net.okhttp;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class ChannelCountObserver<T> implements Observer {
    public final ParamsSubscriptionCoroutine owner;

    public ChannelCountObserver(ParamsSubscriptionCoroutine owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        Integer count = (Integer) o;
        if (!Objects.equals(owner.params.params.get("n"), count)) {
            owner.params.params.put("n", count);
            owner.params.active.set(true);
        }
    }
}
