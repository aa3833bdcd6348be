/*
 * A dialog that asks the user to turn on notifications. It has an action text and a dismiss icon,
 * both wired to NotificationSettingsClickListener instances told apart by index 0 and 1. Views are
 * found through a per-id cache, which is emptied in onDestroyView and in onSetupFinished. onStart
 * sets the window width from the dialog_width dimension with full height, dims what lies behind
 * the dialog and makes it cancelable.
 */
package app.feedback.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads2.BaseDialogFragment;
import unnamed.NotificationSettingsClickListener;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TurnOnNotificationFragment extends BaseDialogFragment {
    public static final String TAG = TurnOnNotificationFragment.class.getSimpleName();
    /**
     * Maps a view id to the View found for it; created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onSetupFinished() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id i, or else finds it under getView() and stores it, caching a
     * null result too. When the fragment has no view yet, it returns null and stores nothing.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_turn_on_notification, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        Window window;
        Window window2;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            // The width is the dialog_width dimension truncated to whole pixels, and -1 is
            // MATCH_PARENT for the height. getContext() must be non-null here, or checkNotNull
            // throws.
            window2.setLayout((int) context.getResources().getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = getDialog();
        if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
            // Dims the content behind the dialog by 0.8, on the platform's 0 to 1 scale.
            window.setDimAmount(0.8f);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Lets the user dismiss the dialog with the back key.
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) findCachedView(R.id.tv_turn_on_notification)).setOnClickListener(new NotificationSettingsClickListener(0, this));
        ((ImageView) findCachedView(R.id.dismiss_btn)).setOnClickListener(new NotificationSettingsClickListener(1, this));
    }
}
