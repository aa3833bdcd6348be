/*
 * Shows a non-cancelable prompt from pay_dialog_no_ad, at a fixed width and full height with a
 * heavy dim, that offers either closing or going to the VIP price list. onViewCreated wires the
 * close and VIP buttons to VipDialogClickListener2, which tells the two actions apart by an index
 * and logs an analytics count for each; creating the view logs one too. Views come from
 * findViewCached, whose map is cleared when the view is destroyed, and show adds the fragment with
 * a commit that tolerates saved state.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.analysis.AnalysisRepository;

import app.ads2.BaseDialogFragment;

public final class NoAdDialogFragment extends BaseDialogFragment {

  public static final String TAG;

  static {
    TAG = NoAdDialogFragment.class.getSimpleName();
  }

  public HashMap cachedViews;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.pay_dialog_no_ad, container,false);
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
        // 0.8 on the 0-to-1 dim scale leaves the content behind mostly dark.
        window1.setDimAmount(0.8F);
      }
    }

    Dialog dialog2 = this.getDialog();
    if (dialog2 != null) {
      dialog2.setCancelable(false);
    }

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((ImageView)this.findViewCached(R.id.iv_close)).setOnClickListener(new NoAdDialogFragment.VipDialogClickListener2(0, this));
    ((TextView)this.findViewCached(R.id.btn_vip)).setOnClickListener(new NoAdDialogFragment.VipDialogClickListener2(1, this));
    // Logged each time the view is created, so a recreated view counts again.
    AnalysisRepository.getInstance().logEventCount("close_native", 0);

  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    // mark the dialog as shown by reflection, then add it through a transaction
    try {
      // getDeclaredField searches only the direct superclass; if the fields are not declared
      // there, the exception is printed and the transaction below still adds the fragment.
      Field mDismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
      Field mShownByMe = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
      mDismissed.setAccessible(true);
      mShownByMe.setAccessible(true);
      mDismissed.setBoolean(this, false);
      mShownByMe.setBoolean(this, true);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    FragmentTransaction ft = manager.beginTransaction();

    ft.add(this, tag);

    // Unlike commit, this does not throw once the host's state has been saved; the addition may
    // then be lost on restore.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void clearFindViewByIdCache() {
    HashMap views = this.cachedViews;
    if (views != null) {
      views.clear();
    }

  }

  /**
   * Caches each id's view after the first lookup; while there is no root view it returns null
   * without caching, and an id whose stored result is null is looked up again next time because
   * get yields null.
   */
  public View findViewCached(int id) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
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



   /**
    * The index chooses the action: 0 closes, 1 opens the price list, and any other value does
    * nothing.
    */
   static final class VipDialogClickListener2 implements View.OnClickListener {
    private final int index;
    private final NoAdDialogFragment fragment;

    VipDialogClickListener2(int index, NoAdDialogFragment fragment) {
      this.index = index;
      this.fragment = fragment;
    }

    @Override
   public final void onClick(View p0) {
      switch (index) {
        case 0:
          fragment.dismiss();
          AnalysisRepository.getInstance().logEventCount("click_native", 0);
          break;
        case 1:
          Activity activity = fragment.getActivity();
          if (activity != null) {
            activity.startActivity(new Intent(p0.getContext(), VipPriceListActivity.class));
          }

          // Dismissed whether or not an activity was attached to start the price list.
          fragment.dismiss();

          AnalysisRepository.getInstance().logEventCount("click_purchase", 0);
          break;
      }

    }
  }
}
