/*
 * Shows a fixed-size loading dialog for ads that the user cannot cancel, and signals through a
 * channel each time it resumes. onCreateView inflates the layout. onStart sizes the window from
 * dimension resources, falling back to adaptive dp sizes of 230 by 110, then dims the background
 * and turns off cancelling. Code waiting on resumed learns when the dialog is in the foreground.
 */
package app.ads.loading;

import com.miderex.vpnmaster.R;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlinx.coroutines.channels.Channel;

import app.ads.CoroutineUtils;
import app.ads2.BaseDialogFragment;
import app.pool.AppUtils;

public final class LoadingDialogFragment extends BaseDialogFragment {
    public static final LoadingDialogFragment empty = null;

    /**
     * Holds the class's simple name, computed once in the static block below.
     */
    public static final String tag;
    static {
        String simpleName = LoadingDialogFragment.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "LoadingFragment4::class.java.simpleName");
        tag = simpleName;
    }

    // Receives a value each time the dialog is resumed.
    public Channel<Boolean> resumed = CoroutineUtils.createChannel(1, null,null, 6);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_loading_ads, container, false);
    }

    @Override
    public void onSetupFinished() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // offer never suspends, so onResume cannot block the main thread. If the channel cannot
        // take the value at once, offer returns false and this signal is dropped.
        resumed.offer(Boolean.TRUE);
    }

    @Override
    public void onStart() {
        int height;
        int width;
        Dialog dialog1;
        Window window;
        Dialog dialog;
        Window window2;
        Resources resources;
        Resources resources2;
        float widthValue;
        float heightValue;
        super.onStart();
        AppUtils appUtils = AppUtils.INSTANCE;
        Context context = getContext();
        // Preferred path: getDimension returns the resource already converted to pixels for the
        // current screen.
        if (context != null && (resources = context.getResources()) != null) {
            widthValue = resources.getDimension(R.dimen.loading_dialog_width);
        } else {
            Context context2 = getContext();
            // This branch runs when the context is null or getResources() returns null. With a
            // null context this check throws NullPointerException instead of falling back.
            kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context!!");
            widthValue = appUtils.dpToAdaptivePx(context2, 230.0f);
        }
        // The cast truncates toward zero, so 229.9 px becomes a width of 229.
        width = (int) widthValue;
        appUtils = AppUtils.INSTANCE;
        Context context3 = getContext();
        if (context3 != null && (resources2 = context3.getResources()) != null) {
            heightValue = resources2.getDimension(R.dimen.loading_dialog_height);
        } else {
            Context context4 = getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNull(context4);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context4, "context!!");
            heightValue = appUtils.dpToAdaptivePx(context4, 110.0f);
        }
        height = (int) heightValue;
        // The dialog and its window exist by onStart. Each step fetches them again and silently
        // skips if either is null.
        if (null != (dialog1 = getDialog()) && null != (window = dialog1.getWindow())) {
            window.setLayout(width, height);
        }
        if (null != (dialog = getDialog()) && null != (window2 = dialog.getWindow())) {
            // 0.3 dims whatever is behind the dialog by 30 percent.
            window2.setDimAmount(0.3f);
        }
        if (null != (dialog = getDialog()) && null != dialog) {
            // The back key and taps outside no longer dismiss the dialog, so code must close it.
            dialog.setCancelable(false);
        }
    }
}
