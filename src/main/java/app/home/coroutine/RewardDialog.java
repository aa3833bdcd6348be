/*
 * Builds a plain alert with a title, a message holding a day count and an OK button. The count is
 * kept in the fragment's arguments, and the live dialog is tracked in a static field.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.miderex.vpnmaster.R;

import app.ads2.BaseDialogFragment;

/**
 * Tells the user how many ad-free days an accepted invitation or a redeemed code brought.
 */
public final class RewardDialog extends BaseDialogFragment {
    public static final String TAG = RewardDialog.class.getSimpleName();
    private static final String KEY_DAYS = "com.miderex.core.KEY_REWARD_DAYS";

    /** The reward dialog currently created, if any. */
    public static RewardDialog instance;

    public static RewardDialog newInstance(int days) {
        RewardDialog dialog = new RewardDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the count is still there when the fragment
        // is recreated.
        args.putInt(KEY_DAYS, days);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing bundle or key yields 0, shown as "0" in the message.
        int days = getArguments() != null ? getArguments().getInt(KEY_DAYS, 0) : 0;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.invitation_accepted)
                .setMessage(getString(R.string.invitation_days, String.valueOf(days)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field only when it still points here, so destroying an older dialog after a
        // newer one was created leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
    }
}
