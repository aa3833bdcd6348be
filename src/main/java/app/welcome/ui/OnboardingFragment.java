/*
 * Shows a three-page welcome ViewPager with three indicator dots and three option text views.
 * onCreateView inflates and stores the root view. onViewCreated then fills dotViews, selects the
 * first dot, attaches a WelcomePagerAdapter over layoutIds and keeps only the dot at the selected
 * page index selected. Views are fetched through findCachedView, which keeps findViewById results
 * per id in viewCache. The cache is cleared when the view is destroyed, so a recreated view never
 * gets views from the old hierarchy. The WelcomeViewModel is created lazily with the BaseFragment
 * factory.
 */
package app.welcome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.welcome.WelcomeViewModel;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.WelcomeOptionClickListener;
import unnamed.ViewModelStoreSupplier;

import app.ads2.BaseFragment;
import app.welcome.adapter.WelcomePagerAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Welcome pager with page indicator dots and three option buttons.
 */
public final class OnboardingFragment extends BaseFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_welcome, container, false);
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou…elcome, container, false)");
        rootView = root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The list order matches the page index: index 0 is view_dot1 and index 2 is view_dot3.
        dotViews = CollectionsKt.arrayListOf(findCachedView(R.id.view_dot1), findCachedView(R.id.view_dot2),
                       findCachedView(R.id.view_dot3));
        View view_dot1 = findCachedView(R.id.view_dot1);
        Intrinsics.checkNotNullExpressionValue(view_dot1, "view_dot1");
        // The pager starts on page 0 without a page-selected event, so the first dot is selected
        // by hand.
        view_dot1.setSelected(true);

        ViewPager vp_welcome = (ViewPager) findCachedView(R.id.vp_welcome);
        Intrinsics.checkNotNullExpressionValue(vp_welcome, "vp_welcome");
        // The adapter gets the fragment's layoutIds list, giving one page per layout in it: three
        // pages.
        vp_welcome.setAdapter(new WelcomePagerAdapter(layoutIds));

        ((ViewPager) findCachedView(R.id.vp_welcome)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dotViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dots");
                    throw null;
                }
                int i = 0;
                for (Object o1 : dotViews) {
                    if (i < 0) CollectionsKt.throwIndexOverflow();
                    final int it = i;
                    View dot = (View) o1;
                    // Position 1, for example, selects view_dot2 and deselects view_dot1 and
                    // view_dot3.
                    dot.setSelected(it == position);
                    i++;
                }
            }
        });

        ((TextView)findCachedView(R.id.tv_agree)).setOnClickListener(
                new WelcomeOptionClickListener(0, this));
        ((TextView)findCachedView(R.id.tv_privacy)).setOnClickListener(
                new WelcomeOptionClickListener(1, this));
        ((TextView)findCachedView(R.id.tv_user_terms)).setOnClickListener(
                new WelcomeOptionClickListener(2, this));
    }

    /**
     * The map is created on first use. On a cache miss the view is looked up in getView() and the
     * result stored. Before the fragment has a view, getView() is null, so this returns null and
     * caches nothing. A cached null still counts as a miss on the next call.
     */
    public View findCachedView(int id) {
        HashMap m = viewCache;
        if (viewCache == null) {
            m = new HashMap();
            viewCache = m;
        }
        View v = (View)m.get(id);
        if (v == null) {
            View v1 = getView();
            if (v1 == null) {
                v = null;
            } else {
                v = v1.findViewById(id);
                m.put(id, v);
            }
        }
        return v;
    }

    /**
     * Empties the same per-id cache that onDestroyView empties.
     */
    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Raw map from Integer view id to the View found for it, filled only by findCachedView.
     */
    public HashMap viewCache;

    public View rootView;

    /**
     * Set in onViewCreated; the page listener throws an uninitialized-property exception if a page
     * is selected before this is set.
     */
    public List<? extends View> dotViews;

    /**
     * Lazy WelcomeViewModel holder; the view model is not created until the lazy value is first
     * read.
     */
    public final Lazy viewModel;

    public final ArrayList<Integer> layoutIds = CollectionsKt.arrayListOf(R.layout.welcome_page_1, R.layout.welcome_page_2, R.layout.welcome_page_3);

    public static final int DEFAULT_ARG = 0;
    public OnboardingFragment() {
        class OwnerProvider extends Lambda implements Function0 {
            public OwnerProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseFragment fragment = OnboardingFragment.this;
                int arg = DEFAULT_ARG;
                // Supplies BaseFragment's view model factory to the lazy delegate each time it
                // needs a factory.
                return fragment.getViewModelFactory();
            }
        }
        // The lazy delegate combines the WelcomeViewModel class, a ViewModelStoreSupplier bound to
        // this fragment and OwnerProvider as the factory source.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WelcomeViewModel.class), new ViewModelStoreSupplier(28, this),
                                      new OwnerProvider());
    }
}
