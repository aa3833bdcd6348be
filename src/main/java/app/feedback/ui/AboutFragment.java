/*
 * Shows the about screen. onCreateView inflates the layout and keeps it in root. onViewCreated
 * then fills in the version text and wires the terms, privacy and contact rows to
 * LegalLinkClickListener instances, told apart by index 0, 1 and 2. Views are looked up through
 * findCachedView, which remembers each findViewById result by id, and onDestroyView calls release
 * to empty that cache so a recreated view is never given children from the old hierarchy.
 */
package app.feedback.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads2.BaseFragment;
import unnamed.LegalLinkClickListener;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AboutFragment extends BaseFragment {
    /**
     * Maps a view id to the View found for it under the current root view. It is created on the
     * first lookup and emptied by release.
     */
    public HashMap viewCache;
    public View root;

    /**
     * Returns the cached View for id i, or else finds it under getView() and caches the result,
     * even when that result is null because the id is absent. When the fragment has no view yet it
     * returns null and caches nothing, so an early call cannot store a wrong entry.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_about_us, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026out_us, container, false)");
        this.root = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the hierarchy is destroyed is required: without it, lookups
        // after the view is recreated would return views from the old, detached hierarchy.
        release();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) findCachedView(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_version");
        Context context = getContext();
        Resources resources;
        // The version text becomes null when the fragment has no context. Otherwise it is
        // version_name formatted with the literal release string as its single argument.
        textView.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.version_name, "Release 1.0.7512"));
        ((TextView) findCachedView(R.id.tv_terms)).setOnClickListener(new LegalLinkClickListener(0, this));
        ((TextView) findCachedView(R.id.tv_privacy)).setOnClickListener(new LegalLinkClickListener(1, this));
        ((TextView) findCachedView(R.id.tv_contact_us)).setOnClickListener(new LegalLinkClickListener(2, this));
    }

    public void release() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
