/*
 * Shows a non-cancelable past-due notice from pay_dialog_past_due at a fixed width and full
 * height, with optional error code and content text and a button leading to the VIP price list.
 * Callers set errorCode and content before the view is created; onViewCreated reveals and fills
 * each text view only when its field is non-null, otherwise the layout's own state stays. Views
 * come from findViewCached, whose map is cleared when the view is destroyed.
 */
package app.pay.fragment.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import java.util.HashMap;

import app.ads2.BaseDialogFragment;

public final class PastDueDialogFragment extends BaseDialogFragment {
  /**
   * Read only in onViewCreated, so setting it after the view exists does not change the shown
   * text.
   */
  public String content;
  public String errorCode;
  public HashMap cachedViews;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.pay_dialog_past_due, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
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
        // Width is the pay_dialog_vip_width dimension in pixels; -1 is MATCH_PARENT for the
        // height.
        window.setLayout((int) this.getContext().getResources().getDimension(R.dimen.pay_dialog_vip_width), -1);
      }
    }

    Dialog dialog1 = this.getDialog();
    if (dialog1 != null) {
      Window window1 = dialog1.getWindow();
      if (window1 != null) {
        window1.setDimAmount(0.8F);
      }
    }

    Dialog dialog2 = this.getDialog();
    if (dialog2 != null) {

      // Back presses and outside touches do not close it; only the close and submit buttons
      // dismiss it.
      dialog2.setCancelable(false);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ((ImageView)this.findViewCached(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PastDueDialogFragment.this.dismiss();
      }
    });

    if (this.errorCode != null) {
      TextView errorCodeView = (TextView)this.findViewCached(R.id.tv_error_code);
      // Made visible only here, so without an error code the view keeps the visibility the layout
      // gives it.
      errorCodeView.setVisibility(View.VISIBLE);
      errorCodeView = (TextView)this.findViewCached(R.id.tv_error_code);

      errorCodeView.setText(this.errorCode);
    }

    if (this.content != null) {
     TextView contentView = (TextView)this.findViewCached(R.id.tv_content);
      contentView.setVisibility(0);
      contentView = (TextView)this.findViewCached(R.id.tv_content);
      contentView.setText(this.content);
    }

    ((TextView)this.findViewCached(R.id.btn_submit)).setOnClickListener(
        new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Dismisses first, then opens the price list if still attached to an activity; the intent
        // uses the context of the view passed to onViewCreated.
        PastDueDialogFragment.this.dismiss();
        Activity activity = PastDueDialogFragment.this.getActivity();
        if (activity != null) {
          Intent intent = new Intent(view.getContext(), VipPriceListActivity.class);
          activity.startActivity(intent);
        }
      }
    });
  }

    @Override
    public void clearFindViewByIdCache() {
    HashMap views = this.cachedViews;
    if (views != null) {
     views.clear();
    }
  }

  /**
   * Caches each id's view after the first lookup; returns null while there is no root view, and
   * looks an id up again when its stored result was null.
   */
  public View findViewCached(int id) {
    if (this.cachedViews == null) {
      this.cachedViews =new HashMap();
    }

    View view = (View)this.cachedViews.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.cachedViews.put(id, view);
    }

    return view;
  }

  public static final PastDueDialogFragment Companion;

  public static final String TAG;

  static {
    Companion = null;
    TAG = PastDueDialogFragment.class.getSimpleName();
  }
}
