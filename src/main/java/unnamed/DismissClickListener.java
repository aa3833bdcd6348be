/*
 * Dismisses the PayResultFragment held in host on each click. Kinds 0 and 1 act the same; any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.pay.fragment.vip.PayResultFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public DismissClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PayResultFragment) this.host).dismiss();
                return;
            case 1:
                ((PayResultFragment) this.host).dismiss();
                return;
            default:
                throw null;
        }
    }
}
