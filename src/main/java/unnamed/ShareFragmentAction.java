/*
 * Supplier that returns the ShareFragment's view model factory. Kinds 0 and 1 behave the same, and
 * any other kind throws a NullPointerException.
 */
package unnamed;

import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareFragmentAction extends Lambda<Object> implements Function0<Object> {
    public final Object $fragment;
    public final int $kind;

    public ShareFragmentAction(int i, Object obj) {
        super(0);
        this.$kind = i;
        this.$fragment = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$kind;
        if (i != 0) {
            if (i == 1) {
                // The factory is read from the fragment on each invoke rather than held here.
                return ((ShareFragment) this.$fragment).getViewModelFactory();
            }
            throw null;
        } else {
            return ((ShareFragment) this.$fragment).getViewModelFactory();
        }
    }
}
