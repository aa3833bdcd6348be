/*
 * ViewPager adapter that creates one page per layout resource id in the given list. It inflates
 * each page when the pager asks for it and uses the inflated view itself as the page's key object.
 */
package app.welcome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 欢迎页 adapter
 */
public final class WelcomePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // The page count is read from the list on every call, and the list reference is kept
        // rather than copied.
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        // The key returned by instantiateItem is the page view itself, so a view belongs to a key
        // only when the two are equal.
        return Intrinsics.areEqual(view, obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        View child = LayoutInflater.from(container.getContext())
                .inflate((Integer)layouts.get(position), container, false);
        container.addView(child);
        Intrinsics.checkNotNullExpressionValue(child, "child");
        return child;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // Removes the page view that instantiateItem created and returned as the key.
        container.removeView((View)(obj instanceof View ? obj : null));
    }

    public WelcomePagerAdapter(List<Integer> layouts) {
        Intrinsics.checkNotNullParameter(layouts, "layouts");
        this.layouts = layouts;
    }

    public final List<Integer> layouts;
}
