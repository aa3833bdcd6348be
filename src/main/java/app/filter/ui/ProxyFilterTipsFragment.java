package app.filter.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.HashMap;

import app.ads2.BaseDialogFragment;
import com.miderex.vpnmaster.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tips dialog whose only control, tvListSplit, dismisses it. Views that have been looked up are
 * cached in viewCache.
 */
public final class ProxyFilterTipsFragment extends BaseDialogFragment {
    public HashMap viewCache;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Clears cached views so that lookups after the view is recreated do not return views from the
     * destroyed hierarchy.
     */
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
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                // Width comes from a dimension resource. Height -1 is MATCH_PARENT, so the dialog
                // fills the window height.
                window.setLayout((int) context.getResources().getDimension(R.dimen.dialog_width), -1);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // 0.8 darkens the content behind the dialog to 80 percent dim.
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The cache is created on first use, and both clearing methods accept a null cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(R.id.tvListSplit);
        if (view2 == null) {
            View view3 = getView();
            if (view3 == null) {
                view2 = null;
            } else {
                view2 = view3.findViewById(R.id.tvListSplit);
                this.viewCache.put(R.id.tvListSplit, view2);
            }
        }
        ((TextView) view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing needs an attached FragmentManager. Allowing state loss avoids an
                // exception when the click lands after state is saved.
                if (ProxyFilterTipsFragment.this.getFragmentManager() != null) {
                    ProxyFilterTipsFragment.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_proxy_filter_tips, viewGroup, false);
    }

    static {
        String simpleName = ProxyFilterTipsFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ProxyFilterTipsFragment::class.java.simpleName");
    }

    /**
     * Drops cached views the same way onDestroyView does.
     */
    @Override
    public void onSetupFinished() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
