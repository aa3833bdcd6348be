/*
 * Bridges LiveData to coroutines: each Boolean delivered to onChanged starts an
 * UpgradePollCoroutine in GlobalScope on the IO dispatcher, given the owning UpgradeObserverInit
 * and that value.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.GlobalScope;

public final class BooleanObserver<T> implements Observer<Boolean> {
    public final UpgradeObserverInit owner;

    public BooleanObserver(UpgradeObserverInit observerInit) {
        this.owner = observerInit;
    }

    @Override
    public void onChanged(Boolean bool) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new UpgradePollCoroutine(this, bool, null), 2, null);
    }
}
