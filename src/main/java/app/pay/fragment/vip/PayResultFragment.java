/*
 * Shows a failed purchase as a dialog. showError stores a readable message and launches a
 * coroutine that logs the failure; it must run before onViewCreated for the message to appear.
 * onViewCreated reveals the message when set, posts 101 to PayRepository's errorCodeLiveData, and
 * wires the close and got-it buttons. onStart sizes and dims the window, and show sets
 * DialogFragment's private flags by reflection before adding the fragment itself.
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

import kotlinx.coroutines.GlobalScope;

import java.lang.reflect.Field;
import java.util.HashMap;

import androidx.fragment.app.FragmentManager;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.FirebaseLogVipBuyFailCoroutine;
import app.ads2.BaseDialogFragment;
import app.datasource.ServerPrefs;
import app.pay.PayRepository;
import unnamed.DismissClickListener;

public class PayResultFragment extends BaseDialogFragment {
    public HashMap viewCache;
    /**
     * Stays null unless showError ran, and then the error-code view keeps its layout visibility.
     */
    public String errorMessage;

    public final void showError(String content, int errorCode, int errorCause) {
        // For code 7 and content "timeout" this gives "Error Code:7--cause:timeout".
        this.errorMessage = "Error Code:" + errorCode + "--cause:" + content;
        AnalysisRepository.getInstance();
        Integer boxedErrorCode = errorCode;
        // The coroutine is launched on GlobalScope, so the failure log is not cancelled when this
        // dialog goes away.
        CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.instance.getScope(), null, new FirebaseLogVipBuyFailCoroutine(boxedErrorCode, content, errorCause, null), 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_result, container, false);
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
                // Width comes from the dialog_width dimension; -1 is MATCH_PARENT for the height.
                it2.setLayout((int)context.getResources().getDimension(R.dimen.dialog_width), -1);
            }
        }

        Dialog dimDialog = this.getDialog();
        if (dimDialog != null) {
            Window it2 = dimDialog.getWindow();
            if (it2 != null) {
                it2.setDimAmount(0.8F);
            }
        }

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Cancelable, so back and outside touches dismiss this dialog, unlike the success
            // dialog.
            dialog.setCancelable(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView)this.findCachedView(R.id.iv_close)).setOnClickListener(new DismissClickListener(0, this));
        String message = this.errorMessage;
        if (message != null) {
            TextView errorCodeView = (TextView)this.findCachedView(R.id.tv_error_code);
            errorCodeView.setVisibility(0);
            TextView errorCodeText = (TextView)this.findCachedView(R.id.tv_error_code);
            errorCodeText.setText(message);
        }

        // LiveData.setValue must run on the main thread, which holds here because onViewCreated
        // runs there.
        PayRepository.getInstance().errorCodeLiveData.setValue(101);
        ((TextView)this.findCachedView(R.id.tv_got_it)).setOnClickListener(new DismissClickListener(1, this));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set the flags DialogFragment.show() would set, then add the fragment directly.
        try {
            // getDeclaredField searches only the direct superclass, so both fields are found only
            // if that class declares them. Any failure is printed and the fragment is still added
            // below.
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
        // commitAllowingStateLoss lets show run after the activity state is saved without
        // throwing, at the cost of the add not being restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onSetupFinished() {
        // Empties the view cache, just as onDestroyView does.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Same lookup as in InviteInfoFragment: it caches per id, returns null with no root view, and
     * retries ids that were not found.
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
        // TAG is the simple class name.
        String simpleName = PayResultFragment.class.getSimpleName();
        TAG = simpleName;
    }

    public static final PayResultFragment Companion = null;
    public static final String TAG;
}
