/*
 * Click handler for the retry icon that starts a purchase-history query on the IO dispatcher, but
 * only when the billing client is ready.
 */
package app.pay.fragment.vip;

import android.view.View;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import app.ads.CoroutineUtils;
import app.pay.PayRepository;
import app.pay.QueryHistoryPurchaseFromNetWorkCoroutine;

public final class ReconnectClickListener implements View.OnClickListener {
    public static final ReconnectClickListener INSTANCE = new ReconnectClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayRepository instance = PayRepository.getInstance();
        // Only one restore may run at a time: the flag is claimed here and released at once if the
        // client is missing or not ready, while on the launch path this method leaves it set.
        if (instance.restoreRunning.compareAndSet(false, true)) {
            com.android.billingclient.api.BillingClient billingClient = instance.billingClient;
            if (billingClient != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(billingClient);
                if (billingClient.isReady()) {
                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new QueryHistoryPurchaseFromNetWorkCoroutine(instance, null), 2, null);
                    return;
                }
            }
            instance.restoreRunning.set(false);
        }
    }
}
