/*
 * Closes a RewardFailureFragment and clears its text field on click. All three kinds do the same
 * thing: they dismiss the fragment and then replace the contents of its editText with a new empty
 * Editable.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.feedback.ui.RewardFailureFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public ClearSearchClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 are identical; any other kind throws a NullPointerException through
        // throw null.
        switch (this.kind) {
            case 0:
                ((RewardFailureFragment) this.host).dismiss();
                // The field is read after dismiss, so it is cleared even though the dialog is
                // already closing. A null field skips the reset.
                EditText editText2 = ((RewardFailureFragment) this.host).editText;
                if (editText2 != null) {
                    // A fresh empty Editable replaces the text instead of editing the existing
                    // buffer.
                    editText2.setText(Editable.Factory.getInstance().newEditable(""));
                    return;
                }
                return;
            case 1:
                ((RewardFailureFragment) this.host).dismiss();
                EditText editText3 = ((RewardFailureFragment) this.host).editText;
                if (editText3 != null) {
                    editText3.setText(Editable.Factory.getInstance().newEditable(""));
                    return;
                }
                return;
            case 2:
                ((RewardFailureFragment) this.host).dismiss();
                EditText editText4 = ((RewardFailureFragment) this.host).editText;
                if (editText4 != null) {
                    editText4.setText(Editable.Factory.getInstance().newEditable(""));
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
