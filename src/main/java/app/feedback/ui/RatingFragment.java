/*
 * Shows a rating dialog and offers a static helper that opens an app's store page. onCreateView
 * inflates the layout, onStart sizes, dims and makes the dialog cancelable, and onViewCreated
 * wires the close and rate buttons. Views are found through a per-fragment lookup cache. That
 * cache is emptied when the view is destroyed or setup finishes, so later lookups reach the
 * current hierarchy.
 */
package app.feedback.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.miderex.vpnmaster.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ads2.BaseDialogFragment;

import unnamed.RateDialogClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
 * 评分对话框
 */
public final class RatingFragment
        extends BaseDialogFragment {
    
    /**
     * Maps view ids to views found under the fragment's root. It is created on the first lookup.
     */
    public HashMap viewCache;
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rating, container, false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Dropping the entries stops lookups from returning views of a destroyed hierarchy
            // once the view is recreated.
            cache.clear();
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
                // Throws when the fragment is not attached, because the width dimension needs a
                // context. The pixel dimension is cast to an int and paired with full height.
                Intrinsics.checkNotNull(context);
                int width = (int) context.getResources().getDimension(R.dimen.main_width);
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        
        Dialog dialog1 = this.getDialog();
        if (dialog1 != null) {
            Window window1 = dialog1.getWindow();
            if (window1 != null) {
                window1.setDimAmount(0.8F);
            }
        }
        
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(true);
        }
    }
    
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {

        // After the base setup, the close icon and the rate button get the same listener class,
        // told apart by index 0 and 1.
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) this.getCachedView(R.id.iv_close)).setOnClickListener(new RateDialogClickListener(0, this));
        ((Button) this.getCachedView(R.id.btn_rate_us)).setOnClickListener(new RateDialogClickListener(1, this));
    }
    
    @Override
    public void onSetupFinished() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Searches the root only on a cache miss. Returns null before the view exists or after it is
     * gone. A failed search stores null, so the next call searches again.
     */
    public View getCachedView(int id) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
    
            View result = (View) viewCache.get(id);
            if (result == null) {
                View view = getView();
                if (view == null) return null;
                
                result = view.findViewById(id);
                viewCache.put(id, result);
            }
            
            return result;
        }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    
        // 打开PlayStore
        public final boolean launchPlayStore(Context context, String packageName, Function0<Unit> callback) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="
                                                                               + packageName));
            PackageManager packageManager = context.getPackageManager();
            List resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            Iterator iterator = resolveInfoList.iterator();
            
            while (iterator.hasNext()) {
                ResolveInfo info = (ResolveInfo) iterator.next();
                // Only a handler from package com.android.vending is used. The callback runs
                // before the launch, and setting the component sends the intent straight to that
                // activity instead of offering a chooser.
                if (Intrinsics.areEqual(info.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                    callback.invoke();
                    ActivityInfo activityInfo = info.activityInfo;
                    intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName,
                            activityInfo.name));
                    context.startActivity(intent);
                    return true;
                }
            }
            
            // Returns false when no handler belongs to that package, including when the list is
            // empty. In that case nothing is started or called back.
            return false;
        }
    }
    
    /**
     * The single shared helper. Its constructor ignores the marker argument.
     */
    public static final RatingFragment.Companion companion = new RatingFragment.Companion(null);

    public static final String TAG;

    static {
        String simpleName = RatingFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
