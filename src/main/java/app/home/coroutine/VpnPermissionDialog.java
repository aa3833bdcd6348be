/*
 * Dialog fragment with an icon, an optional title and subtitle, a close button and an optional
 * action on the done button. Callers set title, subtitle, iconRes and actionClickListener before
 * the view is created, because onViewCreated reads them once. onStart sizes and dims the window
 * and makes the dialog non-cancelable, show adds the fragment with its own transaction after
 * setting dialog flags by reflection, and findCachedView memoises view lookups in viewCache, which
 * onDestroyView and onSetupFinished empty.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.ads2.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class VpnPermissionDialog extends BaseDialogFragment {
    /**
     * The simple class name, usable as the fragment tag when showing the dialog.
     */
    public static final String TAG;
    public String title;
    public String subtitle;
    /**
     * Maps view ids to found views; created lazily by findCachedView.
     */
    public HashMap viewCache;
    public int iconRes = R.drawable.ic_vpn_permission;
    /**
     * When null, the done button gets no listener.
     */
    public View.OnClickListener actionClickListener;

    static {
        String simpleName = VpnPermissionDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "VPNPermisionFragment::class.java.simpleName");
        TAG = simpleName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_vpn_permission, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped to stop a recreated
        // view from getting stale references.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Width comes from the dialog_width dimension truncated to int; -1 is
                // MATCH_PARENT, so the window fills the height.
                window.setLayout((int) requireContext.getResources().getDimension(R.dimen.dialog_width), -1);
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
            // The back key and outside touches do not cancel the dialog; the close button
            // dismisses it.
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ImageView imageView = (ImageView) findCachedView(R.id.iv_dialog_icon);
        if (imageView != null) {
            imageView.setImageResource(this.iconRes);
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_dialog_icon);
        ViewGroup.LayoutParams layoutParams2 = imageView2 != null ? imageView2.getLayoutParams() : null;
        if (!(layoutParams2 instanceof ConstraintLayout.LayoutParams)) {
            layoutParams2 = null;
        }
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) layoutParams2;
        if (layoutParams3 != null) {
            layoutParams3.dimensionRatio = layoutParams3.dimensionRatio;
        }
        // A null title or subtitle leaves the text from the layout in place.
        if (this.title != null) {
            TextView textView = (TextView) findCachedView(R.id.tv_title);
            if (textView != null) {
                textView.setText(this.title);
            }
        }
        if (this.subtitle != null) {
            TextView textView2 = (TextView) findCachedView(R.id.tv_content);
            if (textView2 != null) {
                textView2.setText(this.subtitle);
            }
        }
        ((ImageView) findCachedView(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                VpnPermissionDialog.this.dismiss();
            }
        });
        if (this.actionClickListener != null) {
            ((TextView) findCachedView(R.id.tv_done)).setOnClickListener(this.actionClickListener);
        }
    }

    @Override
    public void show(FragmentManager manager, String str) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            // getDeclaredField searches only the direct superclass, so if it does not declare
            // these flags NoSuchFieldException is caught and printed, and the dialog is still
            // added below.
            Class superclass = getClass().getSuperclass();
            Intrinsics.checkNotNull(superclass);
            Field declaredField = superclass.getDeclaredField("mDismissed");
            Intrinsics.checkNotNullExpressionValue(declaredField, "this.javaClass.superclas\u2026claredField(\"mDismissed\")");
            Class superclass2 = getClass().getSuperclass();
            Intrinsics.checkNotNull(superclass2);
            Field declaredField2 = superclass2.getDeclaredField("mShownByMe");
            Intrinsics.checkNotNullExpressionValue(declaredField2, "this.javaClass.superclas\u2026claredField(\"mShownByMe\")");
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            // These match the flags DialogFragment.show sets itself before adding the fragment.
            declaredField.setBoolean(this, false);
            declaredField2.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        transaction.add(this, str);
        // commitAllowingStateLoss lets the dialog be added after the host's state was saved, at
        // the cost of losing the transaction if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSetupFinished() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, else looks it up in the fragment's view and caches the result; with
     * no view it returns null without caching. A lookup that found nothing is stored as null, and
     * since get returns null for it, it is looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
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
}
