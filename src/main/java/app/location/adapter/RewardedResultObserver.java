/*
 * Watches a LiveData of Boolean and, when the value is true, shows a RewardedOkFragment through
 * the adapter's FragmentManager. The adapter is reached through the PremiumSelectCoroutine's owner
 * row. The fragment's onConfirm is wired back to this observer, and its callback is left null.
 */
package app.location.adapter;

import unnamed.MultiActionLambda;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.location.select.RewardedOkFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedResultObserver<T> implements Observer {
    public final PremiumSelectCoroutine viewHolder;

    public RewardedResultObserver(PremiumSelectCoroutine premiumSelectCoroutine) {
        super();
        this.viewHolder = premiumSelectCoroutine;
    }

    @Override
    public void onChanged(Object t) {
        // The emitted value must be a non-null Boolean, because the cast and the unboxing fail on
        // anything else. A false value does nothing.
        if (((Boolean) t).booleanValue()) {
            FragmentManager fragmentManager = this.viewHolder.owner.adapter.fragmentManager;
            Boolean bool = false;
            if (fragmentManager != null) {
                bool = Boolean.valueOf(fragmentManager.isStateSaved());
            }
            // Showing a DialogFragment after the manager has saved its state throws
            // IllegalStateException. For that reason, a missing or already-saved manager skips the
            // dialog without any error.
            if (fragmentManager != null && !bool) {
                RewardedOkFragment.Companion companion = RewardedOkFragment.companion;
                RewardedOkFragment f = new RewardedOkFragment();
                f.callback = null;
                MultiActionLambda onConfirm = new MultiActionLambda(9, this);
                Intrinsics.checkNotNullParameter(onConfirm, "click");
                f.onConfirm = (kotlin.jvm.functions.Function0) onConfirm;
                f.show(this.viewHolder.owner.adapter.fragmentManager, "RewardedOkFragment");
            }
        }
    }
}
