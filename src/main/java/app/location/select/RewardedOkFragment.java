/*
 * Shows a confirmation dialog with one message and an OK button, sized from a dimension resource
 * and not cancelable by back press or outside touch. The message is set by the caller or falls
 * back to a string resource when empty. Pressing OK runs the onConfirm callback and then dismisses
 * the dialog. Views are looked up through a per-instance cache that onDestroyView empties, and
 * onDestroy drops the callback.
 */
package app.location.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.miderex.vpnmaster.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ads2.BaseDialogFragment;
import app.ads.RewardedAdShowListener;

public final class RewardedOkFragment extends BaseDialogFragment {

    /**
     * View cache keyed by resource id, created lazily by getViewById and emptied whenever the view
     * hierarchy is destroyed.
     */
    public HashMap cachedViews;
    public static final Companion INSTANCE = new Companion(null);
    public static final Companion companion = INSTANCE;
    /** Listener of the rewarded ad this dialog confirms; may stay null. */
    public RewardedAdShowListener callback;

    public String message;
    /**
     * Runs once when OK is pressed; it starts as the no-op lambda and is nulled in onDestroy,
     * which is why the click handler checks it for null.
     */
    public Function0<Unit> onConfirm = NoOpAction.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dg_connection_success, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback reference when the fragment is destroyed; a click arriving later
        // finds null and only dismisses.
        onConfirm = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops getViewById from handing back views of the destroyed hierarchy
        // if the view is created again.
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = requireContext();
                // The width comes from the dimension resource in pixels, truncated to int; the
                // height argument -1 is MATCH_PARENT.
                float dimension = context.getResources().getDimension(R.dimen.reward_dialog_width);
                window.setLayout((int) dimension, -1);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Not cancelable, so the OK button is the only way this dialog closes itself.
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null message is replaced by the default string; if there is no context yet
        // the message stays null and the text view shows nothing.
        if ((TextUtils.isEmpty(message))) {
            Context context = getContext();
            message = ((context != null) ? context.getString(R.string.reward_ok_top_text) : null);
        }
        TextView textView = (TextView) getViewById(R.id.tv_connection_fail_content);
        textView.setText(message);
        TextView textView2 = (TextView) getViewById(R.id.tv_connection_success_ok);
        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) 
            {
                // The callback runs before dismissing, so it still sees the dialog attached.
                Function0<Unit> onConfirm = RewardedOkFragment.this.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                // dismissAllowingStateLoss is only called while the fragment is attached to a
                // fragment manager; it also avoids an exception when state has already been saved.
                if (RewardedOkFragment.this.getFragmentManager() != null) {
                    RewardedOkFragment.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    /**
     * Returns the cached view for the id, or finds it under getView and caches it. Returns null
     * without caching when the root view does not exist. An id not in the layout stores null,
     * which reads as a miss, so it is searched again on each call.
     */
    public View getViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);
        if (view == null) {
            View view2 = getView();
            if ((view2 == null)) {
                return null;
            }

            view = view2.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }
    /**
     * Empty holder with a constructor taking a DefaultConstructorMarker; it carries no state or
     * behaviour.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
