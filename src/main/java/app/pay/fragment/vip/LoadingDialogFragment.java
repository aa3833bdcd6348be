/*
 * Shows a non-cancelable loading dialog inflated from pay_dialog_loading, dimming the screen
 * behind it by dimAmount once it starts. When its view is torn down it finds the loading animation
 * widget through a lazily built id-to-view map, cancels that widget's two animators and empties
 * the map.
 */
package app.pay.fragment.vip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.LoadingAnimationView4;

import java.util.HashMap;

import app.ads2.BaseDialogFragment;

public final class LoadingDialogFragment extends BaseDialogFragment {
  /**
   * Read in onStart, so a change affects only a dialog started afterward; Window.setDimAmount
   * takes 0 (no dim) to 1 (fully dark).
   */
  public float dimAmount = 0.6F;
  public HashMap cachedViews;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.pay_dialog_loading, container,false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this.cachedViews == null) {
      this.cachedViews =new HashMap();
    }

    // Checks the cache first and falls back to the root view, caching what it finds; with no root
    // view the widget stays null and nothing is cancelled.
    View view = (View)this.cachedViews.get(R.id.loading_animation_widget);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        view = null;
      } else {
        view = root.findViewById(R.id.loading_animation_widget);
        this.cachedViews.put(R.id.loading_animation_widget, view);
      }
    }

    LoadingAnimationView4 loadingWidget = (LoadingAnimationView4)view;
    if (loadingWidget != null) {
      // Cancelling both animators stops the loading animation from running on after the dialog's
      // views are gone.
      loadingWidget.firstAnimator.cancel();
      loadingWidget.secondAnimator.cancel();
    }

    HashMap views = this.cachedViews;
    if (views != null) {
      views.clear();
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setDimAmount(this.dimAmount);
      }
    }

    // Not cancelable, so back presses and outside touches do not close it; only a dismiss call
    // does.
    Dialog dialog1 = this.getDialog();
    if (dialog1 !=null) {
      dialog1.setCancelable(false);
    }

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
   super.onViewCreated(view, savedInstanceState);
  }


  @Override
  public void clearFindViewByIdCache() {
    HashMap views = this.cachedViews;
    if (views != null) {
      views.clear();
    }

  }

  public static final LoadingDialogFragment Companion;

  public static final String TAG;

  static {
    Companion = null;
    TAG = LoadingDialogFragment.class.getSimpleName();
  }

}
