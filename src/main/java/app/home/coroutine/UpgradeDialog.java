/*
 * Shows an upgrade prompt built from an UpgradeInfo read in onCreate, which also makes the dialog
 * cancelable or not from the forced flag. onViewCreated fills in the title and content, attaches
 * the two button listeners and matches outside-touch dismissal to that setting. It then records
 * the showing in shared preferences. A static field points at the live dialog and is cleared on
 * destroy.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.UpgradeInfo;

import java.util.List;

import app.ads2.BaseDialogFragment;
import app.datasource.PrefsHolder;
import unnamed.UpgradeClickListener;

/**
 * Offers a newer version of the app (the info comes in the arguments under
 * "com.miderex.core.KEY_UPGRADE_INFO"). A forced upgrade cannot be closed. Each showing is stored
 * (upgradeVersion, upgradeLastShowTime, showCount) for UpgradeInfoObserver's three-day rule.
 */
public final class UpgradeDialog extends BaseDialogFragment {
    /** The upgrade dialog currently created, if any. */
    public static UpgradeDialog INSTANCE;

    public UpgradeInfo upgradeInfo;
    /** Set once the upgrade button was used. */
    public boolean upgradeClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        Bundle args = getArguments();
        this.upgradeInfo = args != null ? args.getParcelable("com.miderex.core.KEY_UPGRADE_INFO") : null;
        boolean forced = this.upgradeInfo != null && this.upgradeInfo.forced();
        // A missing info counts as not forced, so the dialog stays cancelable.
        setCancelable(!forced);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upgrade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UpgradeInfo info = this.upgradeInfo;
        TextView title = view.findViewById(R.id.tv_upgrade_title);
        // An empty or absent title leaves the layout's own text.
        if (title != null && info != null && !TextUtils.isEmpty(info.getTitle())) {
            title.setText(info.getTitle());
        }
        TextView content = view.findViewById(R.id.tv_upgrade_content);
        List<String> lines = info != null ? info.getContent() : null;
        if (content != null && lines != null) {
            // Lines are joined one per row; for example, the list a, b becomes a, a newline, then
            // b.
            content.setText(TextUtils.join("\n", lines));
        }
        view.findViewById(R.id.btn_upgrade).setOnClickListener(new UpgradeClickListener(0, this));
        View close = view.findViewById(R.id.iv_upgrade_close);
        if (close != null) {
            // The close button is hidden for a forced upgrade, the same case in which onCreate
            // turned cancelation off.
            close.setVisibility(info != null && info.forced() ? View.GONE : View.VISIBLE);
            close.setOnClickListener(new UpgradeClickListener(1, this));
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Keeps outside touches in line with the back-button rule set in onCreate.
            dialog.setCanceledOnTouchOutside(isCancelable());
        }
        // Runs on every view creation, so a dialog whose view is rebuilt adds to showCount again.
        remember();
    }

    /** Stores this showing for the next decision in UpgradeInfoObserver. */
    private void remember() {
        SharedPreferences prefs = PrefsHolder.prefs;
        // Nothing is stored without preferences or info.
        if (prefs == null || this.upgradeInfo == null) {
            return;
        }
        // showCount is read and then incremented, so a stored 2 becomes 3 and a first showing
        // stores 1. apply updates the in-memory values at once, but the disk write may still be
        // pending.
        prefs.edit()
                .putInt("upgradeVersion", this.upgradeInfo.getVersionCode())
                .putLong("upgradeLastShowTime", System.currentTimeMillis())
                .putInt("showCount", prefs.getInt("showCount", 0) + 1)
                .apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this dialog, so a newer instance's reference survives
        // an older one's destroy.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }
}
