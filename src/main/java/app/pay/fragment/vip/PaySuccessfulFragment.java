/*
 * Shows a confirmation dialog after a successful purchase. onViewCreated posts 101 to
 * PayRepository's errorCodeLiveData and wires the close and done buttons to VipDialogClickListener
 * with codes 0 and 1. onStart sizes the window to dialog_width by full height, dims what lies
 * behind it, and makes it non-cancelable. show sets DialogFragment's private flags by reflection,
 * then adds the fragment with a state-loss-tolerant commit.
 */
package app.pay.fragment.vip;

import com.miderex.vpnmaster.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.VipDialogClickListener;

import androidx.fragment.app.FragmentManager;

import app.ads2.BaseDialogFragment;
import app.pay.PayRepository;

public class PaySuccessfulFragment extends BaseDialogFragment {
    /**
     * Maps view id to the View found; it is cleared in onDestroyView and onSetupFinished.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_successful, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog it = this.getDialog();
        if (it != null) {
            Window it2 = it.getWindow();
            if (it2 != null) {
                Context context = this.getContext();
                // -1 is MATCH_PARENT, so the window fills the height and is dialog_width wide.
                it2.setLayout((int)context.getResources().getDimension(R.dimen.dialog_width), -1);
            }
        }

        Dialog dimDialog = this.getDialog();
        if (dimDialog != null) {
            Window it2 = dimDialog.getWindow();
            if (it2 != null) {
                // 0.8 darkens what lies behind the dialog to 80 percent dim.
                it2.setDimAmount(0.8F);
            }
        }

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Not cancelable, so back and outside touches leave it open and only the wired buttons
            // remain as exits.
            dialog.setCancelable(false);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView)this.findCachedView(R.id.iv_close)).setOnClickListener(new VipDialogClickListener(0, this));
        // This posts the same 101 value as the failure dialog; setValue requires the main thread,
        // where onViewCreated runs.
        PayRepository.getInstance().errorCodeLiveData.setValue(101);
        ((TextView)this.findCachedView(R.id.tv_done)).setOnClickListener(new VipDialogClickListener(1, this));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set the flags DialogFragment.show() would set, then add the fragment directly.
        try {
            // The fields are looked up only on the direct superclass; if they are missing, the
            // exception is printed and the add below still happens.
            Class superclass = this.getClass().getSuperclass();
            Field mDismissed = superclass.getDeclaredField("mDismissed");
            superclass = this.getClass().getSuperclass();
            Field mShownByMe = superclass.getDeclaredField("mShownByMe");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            mDismissed.setBoolean(this, false);
            mShownByMe.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids an exception when show is called after the activity state
        // has been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onSetupFinished() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view or finds it under getView() and caches it. It returns null before
     * the view exists, and ids that were not found are looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);

            this.viewCache.put(id, view);
        }
        return view;
    }

    static {
        // TAG holds the simple class name.
        String simpleName = PaySuccessfulFragment.class.getSimpleName();
        TAG = simpleName;
    }

    public static final PaySuccessfulFragment Companion = null;
    public static final String TAG;
}
