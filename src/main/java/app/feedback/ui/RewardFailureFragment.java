/*
 * Shows a dialog with a reward choice, a premium choice and a close action, plus optional message
 * text. Callers hand in the message and an input field through setContent before the view is
 * built. onViewCreated then styles the content panel, wires the buttons, swaps in a lone close
 * card when the server ping count is non-zero, and shows the message. Views come from a
 * per-fragment cache, which is emptied along with the held message and input when the view is
 * destroyed.
 */
package app.feedback.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import java.util.HashMap;

import app.ads2.BaseDialogFragment;

import app.analysis.AnalysisRepository;

import app.datasource.ServerPrefs;

import unnamed.ClearSearchClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class RewardFailureFragment
        extends BaseDialogFragment {
    
    /**
     * The input field emptied when the premium action is taken. It is held only between setContent
     * and onDestroyView.
     */
    public EditText editText;
    public String content;
    public HashMap viewCache;
    
    /**
     * Must run before onViewCreated for the message to appear, since the text is applied only
     * there.
     */
    public final void setContent(String content, EditText editText) {
        this.content = content;
        this.editText = editText;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reward_failure, container, false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the input field and message keeps this fragment from holding another screen's
        // view after its own view is gone.
        this.editText = null;
        this.content = null;
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = getContext();
                // Throws when the fragment is not attached. The pixel dimension is cast to an int
                // and used as the width, with full height.
                Intrinsics.checkNotNull(context);
                int width = (int) context.getResources().getDimension(R.dimen.main_width);
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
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
            dialog2.setCancelable(true);
        }
    }
    
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds a white rectangle with the corner_radius dimension as its radius. It becomes the
        // content panel background, which is skipped if the panel is missing.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float v = this.getResources().getDimension(R.dimen.corner_radius);
        gradientDrawable.setCornerRadius(v);
        gradientDrawable.setColor(Color.WHITE);
        ConstraintLayout layout = (ConstraintLayout) this.getCachedView(R.id.cl_content);
        if (layout != null) {
            layout.setBackground(gradientDrawable);
        }
    
        ((ImageView) this.getCachedView(R.id.iv_close)).setOnClickListener(new ClearSearchClickListener(0, this));
        ((TextView) this.getCachedView(R.id.tv_reward)).setOnClickListener(new ClearSearchClickListener(1, this));
        ((CardView) this.getCachedView(R.id.card_close)).setOnClickListener(new ClearSearchClickListener(2, this));
        ((TextView) this.getCachedView(R.id.tv_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The price list opens with source 5 only when an activity is attached. The dialog
                // is dismissed, the input emptied and the analytics flag dispatched either way.
                Activity activity = RewardFailureFragment.this.getActivity();
                if (activity != null) {
                    // The intent's context comes from the view passed to onViewCreated, which this
                    // listener captures.
                    Intent intent = new Intent(view.getContext(), VipPriceListActivity.class);
                    intent.putExtra("source", 5);
                    activity.startActivity(intent);
                }
                
                RewardFailureFragment.this.dismiss();
                EditText input = RewardFailureFragment.this.editText;
                if (input != null) {
                    // An empty Editable replaces whatever the field held.
                    input.setText(Editable.Factory.getInstance().newEditable(""));
                }
    
                AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
                AnalysisRepository.dispatchFlag$default(AnalysisRepository.getInstance(), false, 5, 0, 4);
            }
        });
        ServerPrefs serverPrefs = ServerPrefs.instance;
        // With a non-zero ping count, the reward and premium choices are hidden and only the close
        // card shows. With zero, the layout's own visibility stays.
        if (ServerPrefs.lastPingCount != 0) {
            TextView rewardView = (TextView) this.getCachedView(R.id.tv_reward);
            if (rewardView != null) {
                rewardView.setVisibility(View.GONE);
            }
            
            TextView premiumView = (TextView) this.getCachedView(R.id.tv_premium);
            if (premiumView != null) {
                premiumView.setVisibility(View.GONE);
            }
    
            CardView closeCard = (CardView) this.getCachedView(R.id.card_close);
            if (closeCard != null) {
                closeCard.setVisibility(View.VISIBLE);
            }
        }
    
        // A null message leaves the layout's text as inflated.
        if (this.content != null) {
            TextView contentView = (TextView) this.getCachedView(R.id.tv_content);
            contentView.setText(this.content);
        }
    }
    
    @Override
    public void onSetupFinished() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * A miss searches the root view and stores the result, even when that result is null. Returns
     * null when there is no root view.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        
        View result = (View) viewCache.get(id);
        if (result == null) {
            View view = getView();
            if (view == null) return null;
            
            result = view.findViewById(id);
            viewCache.put(id, result);
        }
        
        return result;
    }
    
    
    public static final RewardFailureFragment DEFAULT_INSTANCE = null;
    
    public static final String TAG;
    
    static {
        String simpleName = RewardFailureFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
