/*
 * Shows a vertical list of languages in rv_language. Two string arrays, language_setting_show and
 * language_setting, are read from resources and passed together to LanguageAdapter. The adapter
 * also receives the list view and the host activity when that is a LanguageActivity. Views are
 * found through an id cache that is filled on lookup and emptied when the view is destroyed.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.ads2.BaseFragment;
import app.language.ui.LanguageAdapter;
import app.util.LayoutInflaterUtil;

import com.miderex.vpnmaster.slider.ui.activity.LanguageActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class LanguageFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    public View rootView;

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view for the id under getView and caches each result. With no view yet it
     * returns null without caching, and an id that finds nothing is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflaterUtil.inflate(inflater, "inflater", R.layout.fragment_language, container, false,
                "inflater.inflate(R.layou\u2026nguage, container, false)");
        // The inflated layout is kept in rootView, and a null result ends in an
        // uninitialized-property error rather than a null return.
        this.rootView = view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view is gone keeps views of the old layout out of later
        // lookups.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Defaults to an empty list, which is kept when there is no context, no resources or no
        // array.
        List lang_items = kotlin.collections.CollectionsKt.emptyList();
        RecyclerView languageList = (RecyclerView)_$_findCachedViewById(R.id.rv_language);
        Intrinsics.checkNotNullExpressionValue(languageList, "rv_language");
        languageList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        Context context = this.getContext();
        if(context != null) {
            Resources resources = context.getResources();
            if(resources != null) {
                String[] names = resources.getStringArray(R.array.language_setting_show);
                if(names != null) {
                    lang_items = CoroutineUtils.asList(names);
                }
            }
        }

        // Read the same way from language_setting, with the same empty-list fallback.
        List lang_values = kotlin.collections.CollectionsKt.emptyList();
        Context valuesContext = this.getContext();
        if(valuesContext != null) {
            Resources resources = valuesContext.getResources();
            if(resources != null) {
                String[] values = resources.getStringArray(R.array.language_setting);
                if(values != null) {
                    lang_values = CoroutineUtils.asList(values);
                }
            }
        }

        RecyclerView adapterTarget = (RecyclerView)_$_findCachedViewById(R.id.rv_language);
        Intrinsics.checkNotNullExpressionValue(adapterTarget, "rv_language");
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.rv_language);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_language");
        // The activity is passed only when it is a LanguageActivity, and null otherwise; the
        // adapter also receives the RecyclerView itself.
        LanguageAdapter adapter = new LanguageAdapter(lang_items, lang_values, recyclerView, (LanguageActivity)(this.getActivity() instanceof LanguageActivity ? this.getActivity() : null));
        adapterTarget.setAdapter(adapter);
    }
}
