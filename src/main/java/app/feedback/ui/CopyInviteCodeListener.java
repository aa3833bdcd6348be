/*
 * Copies the invitation code shown in the ShareFragment to the system clipboard when clicked, then
 * shows a short toast. The clipboard service comes from the fragment's context. With no context,
 * or a service that is not a ClipboardManager, the copy is skipped but the toast still appears.
 */
package app.feedback.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

public final class CopyInviteCodeListener implements View.OnClickListener {
    public final ShareFragment fragment;

    public CopyInviteCodeListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public final void onClick(View view) {
        // The code text is read before the clipboard is fetched, and the clip gets an empty label.
        ClipData newPlainText = ClipData.newPlainText("", ((TextView) this.fragment.findCachedView(R.id.tv_invitation_code_content)).getText());
        Context context = this.fragment.getContext();
        Object obj = null;
        Object systemService = context == null ? null : context.getSystemService("clipboard");
        if (systemService instanceof ClipboardManager) {
            obj = systemService;
        }
        ClipboardManager clipboardManager = (ClipboardManager) obj;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
        Toast.makeText(this.fragment.getContext(), "Invitation Code Copied", 0).show();
    }
}
