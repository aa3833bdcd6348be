/*
 * Shows a cancelable connection-failure dialog from connection_fail_layout. Its text is the
 * message passed to newInstance(), or the unable_to_connect string when that message is null or
 * empty. newInstance() keeps the message in a plain field. onViewCreated() resolves the fallback,
 * fills tv_connection_fail_content, and wires tv_cancel and iv_close to DismissDialogClickListener
 * with 0 and 1. onStart() sets the window width, dim and cancelability, and views are fetched
 * through findCachedView(), whose viewCache is emptied in onDestroyView().
 */
package app.home.coroutine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ads2.BaseDialogFragment;

import com.miderex.vpnmaster.R;

import java.util.HashMap;

import unnamed.DismissDialogClickListener;

public final class ConnectionFailFragment extends BaseDialogFragment {
    public static final ConnectionFailFragment EMPTY = null;
    public static final String TAG;
    public HashMap viewCache;
    /**
     * Content text; null or empty selects the default string in onViewCreated.
     */
    public String message;

    static {
        String simpleName = ConnectionFailFragment.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "ConnectionFailFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Stores the message directly on the new instance; nothing else is set before the fragment is
     * shown.
     */
    public static final ConnectionFailFragment newInstance(String str) {
        ConnectionFailFragment connectionFailFragment = new ConnectionFailFragment();
        connectionFailFragment.message = str;
        return connectionFailFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.connection_fail_layout, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            clearCache();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        Window window;
        Window window2;
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Same sizing as the boost dialog: width from boostDialogWidth truncated to int,
            // height -1 meaning MATCH_PARENT.
            window.setLayout((int) getResources().getDimension(R.dimen.boostDialogWidth), -1);
        }
        Dialog dialog2 = getDialog();
        if (!(dialog2 == null || (window2 = dialog2.getWindow()) == null)) {
            // 0.8 darkens the content behind the dialog to 80 percent.
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Lets the back key cancel the dialog.
            dialog3.setCancelable(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default string.
        // With no attached context, the message stays null.
        if (TextUtils.isEmpty(this.message)) {
            Context context = getContext();
            this.message = context != null ? context.getString(R.string.unable_to_connect) : null;
        }
        TextView textView = (TextView) findCachedView(R.id.tv_connection_fail_content);
        // Fails fast if the text view is missing, before setText is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_connection_fail_content");
        textView.setText(this.message);
        ((TextView) findCachedView(R.id.tv_cancel)).setOnClickListener(new DismissDialogClickListener(0, this));
        ((AppCompatImageView) findCachedView(R.id.iv_close)).setOnClickListener(new DismissDialogClickListener(1, this));
    }

    @Override // app.ads2.BaseDialogFragment
    public void clearCache() {
        // Keeps the map itself, so later lookups refill it.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Same memoised lookup as the boost dialog: null while there is no root view, otherwise the
     * cached or freshly found view for id i.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
