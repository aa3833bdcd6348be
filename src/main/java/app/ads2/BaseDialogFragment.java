/*
 * Base dialog fragment that takes the shared view-model factory in onCreate. In onViewCreated it
 * styles the dialog with a transparent title divider and window background, makes it cancel on an
 * outside touch, and routes dismissal to its own onDismiss. onDestroyView calls four empty hooks
 * for subclasses to override, and onDestroy removes the dismiss listener. applyTransparentStatus
 * gives the dialog window the same status-bar treatment as BaseActivity.transparentStatusBar.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.datasource.Singletons;
import app.datasource.ViewModelFactory;

/**
 * The base dialog fragment class.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
    public ViewModelFactory viewModelFactory;
    /**
     * Always "BaseDialogFragment", because it uses the base class literal rather than the
     * subclass's class.
     */
    public final String tag2;

    public BaseDialogFragment() {
        String simpleName = BaseDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "BaseDialogFragment::class.java.simpleName");
        this.tag2 = simpleName;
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

    @Override
    public void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        // requireActivity throws when the fragment is not attached, so onCreate needs a host
        // activity.
        Activity activity = BaseDialogFragment.this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        // Same lazily created shared factory that BaseActivity and BaseFragment use.
        if (Singletons.viewModelFactory == null) {
            Singletons.viewModelFactory = new ViewModelFactory(application);
        }
        ViewModelFactory appComponent = Singletons.viewModelFactory;
        Intrinsics.checkNotNull(appComponent);
        viewModelFactory = appComponent;
    }

    /**
     * Empty hook; onDestroyView calls it first, before the three cache hooks.
     */
    public void onSetupFinished() {
    }

    /** The same hook under the names some subclasses give it. */
    public void clearCache() {
    }

    public void clearCachedViews() {
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hooks run after super, in this fixed order; a subclass overrides whichever name it
        // uses.
        BaseDialogFragment.this.onSetupFinished();
        clearCache();
        clearCachedViews();
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInst) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInst);
        // Any failure in this divider lookup is swallowed, so the remaining dialog setup still
        // runs.
        try {
            Resources resources = BaseDialogFragment.this.getResources();
            View titleDividerView = null;
            // Looks up the platform title divider by resource name; getIdentifier returns 0 when
            // the name is unknown.
            int id = resources.getIdentifier("android:id/titleDivider", null, null);

            Dialog dialog1 = BaseDialogFragment.this.getDialog();
            if(dialog1 != null) {
                titleDividerView = dialog1.findViewById(id);
            }

            if (titleDividerView != null) {
                titleDividerView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
        }

        Dialog dialog2 = BaseDialogFragment.this.getDialog();
        if (dialog2 != null) dialog2.setCanceledOnTouchOutside(true);
        Dialog dialog3 = BaseDialogFragment.this.getDialog();
        if (dialog3 != null) {
            Window dlgWindow = dialog3.getWindow();
            if (dlgWindow != null) {
                dlgWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        Dialog dialog4 = BaseDialogFragment.this.getDialog();
        if (dialog4 != null) {
            // Forwards dismissal to this fragment's onDismiss so subclasses that override it are
            // notified; onDestroy removes this listener again.
            dialog4.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    BaseDialogFragment.this.onDismiss(it);
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface param1) {
        // Throws if the dialog is null before delegating to the base class.
        Intrinsics.checkNotNullParameter(param1, "dialog");
        super.onDismiss(param1);
    }

    /**
     * Each step fetches the dialog again and skips itself when the dialog, window or decor view is
     * missing.
     */
    public final void applyTransparentStatus(boolean lightStatusBar) {
        int sdkInt = Build.VERSION.SDK_INT;
        Dialog dialog = BaseDialogFragment.this.getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        dialog = BaseDialogFragment.this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        dialog = BaseDialogFragment.this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }

        if (lightStatusBar && sdkInt >= Build.VERSION_CODES.M) {
            dialog = BaseDialogFragment.this.getDialog();

            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // Stays 0 if the current decor view is missing, which would set no flags.
                        // Otherwise, for example, LAYOUT_FULLSCREEN | LAYOUT_STABLE gains
                        // LIGHT_STATUS_BAR.
                        int visibility = 0;
                        Dialog currentDialog = BaseDialogFragment.this.getDialog();
                        if (currentDialog != null) {
                            Window currentWindow = currentDialog.getWindow();
                            if (currentWindow != null) {
                                View currentDecorView = currentWindow.getDecorView();
                                if (currentDecorView != null) {
                                    visibility = currentDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                                }
                            }
                        }
                        decorView.setSystemUiVisibility(visibility);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog5 = BaseDialogFragment.this.getDialog();
        // Removing the listener stops the dialog from calling back into this fragment after it is
        // destroyed.
        if (dialog5 != null) dialog5.setOnDismissListener(null);
    }
}
