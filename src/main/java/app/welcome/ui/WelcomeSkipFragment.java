/*
 * Shows a single page whose tv_continue view starts HomeActivity and finishes the hosting activity
 * when clicked. The view is looked up with the same per-id viewCache pattern as the onboarding
 * fragment and stored on first lookup. The cache is cleared when the view is destroyed, so a new
 * view hierarchy is searched fresh. The constructor sets up a lazy WelcomeViewModel provider with
 * BaseFragment's factory.
 */
package app.welcome.ui;

import com.miderex.vpnmaster.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.welcome.WelcomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import unnamed.ViewModelStoreSupplier;

import app.ads2.BaseFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Welcome page whose button opens the home screen and closes the current activity.
 */
public final class WelcomeSkipFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_continue, container, false);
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
        // cached lookup of the button view
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A view found on an earlier pass is reused from the cache instead of being searched for
        // again.
        View skipView = (View) viewCache.get(R.id.tv_continue);
        if (skipView == null) {
            // In onViewCreated the fragment's view is normally already set, so this lookup finds
            // the button in the newly created layout.
            View root = getView();
            if (root == null) {
                skipView = null;
            } else {
                skipView = root.findViewById(R.id.tv_continue);
                viewCache.put(R.id.tv_continue, skipView);
            }
        }
        ((TextView)skipView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // HomeActivity is started before the current activity finishes. If the fragment is
                // detached, getActivity() is null and finish is skipped.
                startActivity(new Intent(getContext(), HomeActivity.class));
                Activity p = getActivity();
                if (p != null) p.finish();
            }
        });
    }

    @Override
    public void clearViewCache() {
        // Empties the same cache that onDestroyView empties.
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Raw map from Integer view id to the View found for it, created on the first lookup in
     * onViewCreated.
     */
    public HashMap viewCache;

    public static final int DEFAULT_ARG = 0;
    public WelcomeSkipFragment() {
        class OwnerProvider extends Lambda implements Function0 {
            public OwnerProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseFragment fragment = WelcomeSkipFragment.this;
                int arg = DEFAULT_ARG;
                // Supplies BaseFragment's view model factory whenever the lazy delegate asks for
                // one.
                return fragment.getViewModelFactory();
            }
        }
        // Builds the lazy WelcomeViewModel delegate from the class, a ViewModelStoreSupplier bound
        // to this fragment and OwnerProvider as the factory source.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WelcomeViewModel.class), new ViewModelStoreSupplier(26, this),
                new OwnerProvider());
    }
}
