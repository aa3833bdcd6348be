/*
 * Shows a cancelable dialog from boost_connect_dialog with two option cards, cv_next and
 * cv_turn_to_memory, each given a BoostOptionClickListener with its own number. show() first tries
 * to set two superclass flags by reflection, then adds the fragment in a transaction of its own.
 * onStart() sizes and dims the window, and onViewCreated() wires the cards. Views are fetched
 * through findCachedView(), which memoises lookups in viewCache; onDestroyView() empties that map
 * so a recreated hierarchy is never served views from the old one.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.cardview.widget.CardView;

import app.ads2.BaseDialogFragment;

import com.miderex.vpnmaster.R;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.BoostOptionClickListener;

public final class BoostConnectFragment extends BaseDialogFragment {
    public kotlinx.coroutines.channels.Channel<Integer> countFlow;
    public HashMap viewCache;
    /**
     * Class simple name, set once in the static block below; usable as the tag argument to show().
     */
    public static final String TAG;

    static {
        String simpleName = BoostConnectFragment.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "BoostConnectFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Looks up mDismissed and mShownByMe on the immediate superclass, which is BaseDialogFragment
     * because this class is final. If a lookup or write throws, the stack trace is printed and the
     * fragment is still added below.
     */
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "manager");
        // Set the superclass's dismissed/shown flags directly, then add the dialog with its own transaction
        try {
            Class superclass = this.getClass().getSuperclass();
            kotlin.jvm.internal.Intrinsics.checkNotNull(superclass);
            Field declaredField = superclass.getDeclaredField("mDismissed");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(declaredField, "this.javaClass.superclas\u2026claredField(\"mDismissed\")");
            Class superclass2 = this.getClass().getSuperclass();
            kotlin.jvm.internal.Intrinsics.checkNotNull(superclass2);
            Field declaredField2 = superclass2.getDeclaredField("mShownByMe");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(declaredField2, "this.javaClass.superclas\u2026claredField(\"mShownByMe\")");
            // Access checks must be lifted first, or setBoolean throws IllegalAccessException for
            // non-public fields.
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            declaredField.setBoolean(this, false);
            declaredField2.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // such a commit can be lost if that state is later restored.
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.boost_connect_dialog, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The map exists only after the first findCachedView call, so a view never queried skips
        // clearing.
        if (this.viewCache != null) {
            clearCache();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        Window window;
        Window window2;
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            Context requireContext = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Width is the boostDialogWidth dimension truncated to whole pixels, so 300.7px gives
            // 300; height -1 is MATCH_PARENT.
            window.setLayout((int) requireContext.getResources().getDimension(R.dimen.boostDialogWidth), -1);
        }
        Dialog dialog2 = getDialog();
        if (!(dialog2 == null || (window2 = dialog2.getWindow()) == null)) {
            window2.setDimAmount(0.8f);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
    }

    /**
     * Both cards get the same listener class, with argument 0 for cv_next and 1 for
     * cv_turn_to_memory plus this fragment. The casts assume the layout holds CardViews under
     * those ids, and a null lookup throws on setOnClickListener.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((CardView) findCachedView(R.id.cv_next)).setOnClickListener(new BoostOptionClickListener(0, this));
        ((CardView) findCachedView(R.id.cv_turn_to_memory)).setOnClickListener(new BoostOptionClickListener(1, this));
    }

    /**
     * Empties the map but keeps it, so findCachedView reuses it after the view is recreated.
     */
    @Override // app.ads2.BaseDialogFragment
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a miss, calls findViewById on the root view and stores the result. It returns null
     * without caching while there is no root view. A null result is stored too, but because it
     * reads as a miss it is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
