/*
 * Shows a loading layout and cancels its animators when the fragment stops. Views are found by id
 * through getCachedView, which keeps lookups in a map. onDestroyView and clearViewCache empty that
 * map so no view outlives its layout.
 */
package app.location.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.LoadingAnimationView3;

import java.util.HashMap;

import app.ads2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingFragment extends BaseFragment {
    /**
     * Set once in onCreateView to the inflated layout.
     */
    public View rootView;
    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    public HashMap viewCache;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026oading, container, false)");
        this.rootView = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onStop() {
        super.onStop();
        // Returns null once the view is gone, so the cancel calls are skipped then.
        LoadingAnimationView3 loadingAnimationView = (LoadingAnimationView3) getCachedView(R.id.anim_loading);
        if (loadingAnimationView != null) {
            // All three animators of the loading view are cancelled together, and none is
            // restarted in this class.
            loadingAnimationView.rotationAnimator.cancel();
            loadingAnimationView.pulseAnimator.cancel();
            loadingAnimationView.dotAnimator.cancel();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A missing entry falls through to a fresh findViewById. A null result is stored, but get
        // returns null for it, so it is looked up again next time.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before onCreateView or after the view is destroyed there is no root, so nothing is
        // cached.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
