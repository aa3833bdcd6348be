/*
 * Click listener that dismisses the ConnectionFailFragment held in $dialog, allowing state loss,
 * but only while the fragment still has a fragment manager; kinds 0 and 1 do exactly the same
 * thing.
 */
package unnamed;

import android.view.View;

import app.home.coroutine.ConnectionFailFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Object $dialog;
    public final int $kind;

    public DismissDialogClickListener(int i, Object obj) {
        this.$kind = i;
        this.$dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$kind;
        if (i != 0) {
            if (i == 1) {
                if (((ConnectionFailFragment) this.$dialog).getFragmentManager() != null) {
                    ((ConnectionFailFragment) this.$dialog).dismissAllowingStateLoss();
                }
            } else {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        } else if (((ConnectionFailFragment) this.$dialog).getFragmentManager() != null) {
            ((ConnectionFailFragment) this.$dialog).dismissAllowingStateLoss();
        }
    }
}
