/*
 * Base fragment that takes the shared view-model factory from its activity's application in
 * onCreate and tags itself with its concrete class name. onDestroyView calls two empty cache hooks
 * for subclasses to override.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.datasource.Singletons;
import app.datasource.ViewModelFactory;

public class BaseFragment extends Fragment {
    public ViewModelFactory viewModelFactory;
    /**
     * The concrete subclass's simple name, unlike BaseDialogFragment's fixed tag.
     */
    public final String tag;

    public BaseFragment() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this::class.java.simpleName");
        this.tag = simpleName;
    }

    public final String getFragmentTag() {
        return this.tag;
    }

    /**
     * Throws if read before onCreate has run.
     */
    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        return factory;
    }

    public void clearViewCache() {}

    /** The same hook under the names some subclasses give it. */
    public void clearCachedViews() {}

    /**
     * Not called by onDestroyView; only the two hooks above are.
     */
    public void _$_clearFindViewByIdCache() {}

    @Override
    public void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        Activity activity = getActivity();
        // getActivity must be non-null here; a detached fragment throws.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "activity!!.application");
        if (Singletons.viewModelFactory == null) {
            Singletons.viewModelFactory = new ViewModelFactory(application);
        }
        ViewModelFactory appComponent = Singletons.viewModelFactory;
        Intrinsics.checkNotNull(appComponent);
        viewModelFactory = appComponent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
        clearCachedViews();
    }
}
