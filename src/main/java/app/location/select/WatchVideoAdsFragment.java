/*
 * Shows a cancelable dialog whose try control follows the boolean state published by the ads
 * repository. On a change to true from false, two animators run between the same two colours, and
 * their listeners finish the control's look. On true while already selected, the text and icon are
 * updated directly. On false, the control is greyed out and its click listener removed. The
 * animators are kept in fields so onDestroy can detach their listeners and cancel them. Views are
 * read through a per-id cache cleared when the view is destroyed.
 */
package app.location.select;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.TintAnimatorListener;
import unnamed.TryButtonTintAnimator;

import app.ads.AdsRepository;
import app.ads.RewardedAdShowListener;
import app.ads2.BaseDialogFragment;

public final class WatchVideoAdsFragment extends BaseDialogFragment {

    public static final Companion INSTANCE = new Companion(null);
    public static final Companion companion = INSTANCE;
    public static final String TAG;

    public RewardedAdShowListener callback;

    public View findCachedViewById(int id) {
        return getViewById(id);
    }
    public HashMap cachedViews;
    /**
     * The last state applied from the LiveData; a true state animates only when this is still
     * false.
     */
    public boolean selected;
    /**
     * Holds the 200 ms colour animator and tintAnimator the 400 ms fraction animator, so onDestroy
     * can stop them.
     */
    public Animator colorAnimator;
    public Animator tintAnimator;

    static {
        String simpleName = WatchVideoAdsFragment.class.getSimpleName();
        TAG = simpleName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dg_pref_watch_video, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd; a
        // removed listener cannot touch views during teardown.
        Animator animator = tintAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }
        Animator animator2 = colorAnimator;
        if (animator2 != null) {
            animator2.removeAllListeners();
        }
        Animator animator3 = colorAnimator;
        if (animator3 != null) {
            animator3.cancel();
        }
        Animator animator4 = tintAnimator;
        if (animator4 != null) {
            animator4.cancel();
        }
        // This runs after onDestroyView has emptied the cache, and getViewById returns null once
        // the root view is gone, hence the null check.
        ImageView imageView = (ImageView) getViewById(R.id.iv_try_background);
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        // Drops the ad listener reference so the destroyed dialog no longer holds it.
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = getContext();
                // The width comes from the shared reward dialog dimension and the height -1 is
                // MATCH_PARENT.
                float dimension = context.getResources().getDimension(R.dimen.reward_dialog_width);
                window.setLayout((int) dimension, -1);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Unlike the rewarded dialogs, this one may be closed by back press or an outside
            // touch.
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = (ImageView) getViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (WatchVideoAdsFragment.this.getFragmentManager() != null) {
                    WatchVideoAdsFragment.this.dismissAllowingStateLoss();
                }
            }
        });
        // The observer is tied to the fragment's own lifecycle, and each emission must be a
        // non-null Boolean because it is unboxed to a primitive.
        AdsRepository.Companion.getINSTANCE().stateLive.observe(this, new Observer() {
            @Override
            public void onChanged(Object state) {
                Boolean selected = (Boolean) state;
                WatchVideoAdsFragment fragment = WatchVideoAdsFragment.this;
                boolean booleanValue = selected;
                if (booleanValue) {
                    // Animates only on a change from false to true. Repeated true states skip the
                    // animation and set the text and icon directly.
                    if (!fragment.selected) {
                        String str2 = "#FF5783A5";
                        String str3 = "#FFFFAE21";
                        int[] arr = new int[]{Color.parseColor(str2), Color.parseColor(str3)};
                        // An ARGB value animator between the two parsed colours over 200 ms; the
                        // update listener built from the fragment and the state applies each
                        // value.
                        ValueAnimator valueAnim = ObjectAnimator.ofArgb(arr);
                        TintAnimatorListener colorListener = new TintAnimatorListener(1, fragment, booleanValue);
                        valueAnim.addUpdateListener(colorListener);
                        valueAnim.setDuration(200L);
                        valueAnim.start();
                        // When the colour animation ends, this listener sets the background's
                        // selected state to the opposite of the new state, here false.
                        ToggleAnimatorListener listener = new ToggleAnimatorListener(fragment, booleanValue);
                        valueAnim.addListener(listener);
                        fragment.colorAnimator = valueAnim;
                        // A plain 0 to 1 animator over 400 ms; its update listener receives the
                        // start and end colours and an ArgbEvaluator to blend them at each
                        // fraction.
                        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F});
                        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                        int startColor = Color.parseColor(str2);
                        int endColor = Color.parseColor(str3);
                        TryButtonTintAnimator tryButtonListener = new TryButtonTintAnimator(1, startColor, endColor, argbEvaluator, fragment, booleanValue);
                        alphaAnim.addUpdateListener(tryButtonListener);
                        alphaAnim.setDuration(400L);
                        alphaAnim.start();
                        // Runs when the 400 ms animation ends, with the fragment and the new
                        // state.
                        SelectedStateAnimatorListener selectedStateListener = new SelectedStateAnimatorListener(fragment, booleanValue);
                        alphaAnim.addListener(selectedStateListener);
                        fragment.tintAnimator = alphaAnim;
                    } else {
                        TextView textView = (TextView) fragment.getViewById(R.id.tv_try);
                        Context context = fragment.getContext();
                        textView.setText(context != null ? context.getString(R.string.try_ads_remove_ads) : null);
                        ImageView ivTryIcon = ((ImageView) fragment.getViewById(R.id.iv_try_icon));
                        ivTryIcon.setColorFilter(Color.parseColor("#ffffff"));
                    }
                    // Applied in both true branches right away, without waiting for the
                    // animations: the state is stored, the background is unselected, the text
                    // turns white and the background is tinted with the end colour.
                    fragment.selected = booleanValue;
                    ImageView ivTryBackground = (ImageView) fragment.getViewById(R.id.iv_try_background);
                    ivTryBackground.setSelected(!booleanValue);
                    TextView tvTry = (TextView) fragment.getViewById(R.id.tv_try);
                    tvTry.setTextColor(Color.parseColor("#ffffff"));
                    ImageView imageView = (ImageView) fragment.getViewById(R.id.iv_try_background);
                    Drawable background2 = imageView.getBackground();
                    if (background2 != null) {
                        String str4 = "#FFFFAE21";
                        background2.setTint(Color.parseColor(str4));
                    }
                    ImageView ivTryBg = (ImageView) fragment.getViewById(R.id.iv_try_background);
                    // Only the enabled state gets a click listener on the try background.
                    ChooseClickListener chooseListener = new ChooseClickListener(fragment);
                    ivTryBg.setOnClickListener(chooseListener);
                    return;
                }
                // False state: the text and icon use the same grey, the alternate string is shown
                // and the background is tinted with a solid colour.
                fragment.selected = booleanValue;
                String str5 = "#A5B7C7";
                TextView textView = (TextView) fragment.getViewById(R.id.tv_try);
                textView.setTextColor(Color.parseColor(str5));
                TextView tvTry = (TextView) fragment.getViewById(R.id.tv_try);
                Context context2 = fragment.getContext();
                tvTry.setText(context2 != null ? context2.getString(R.string.try_ads_xx_portion) : null);
                ImageView ivTryBackground = (ImageView) fragment.getViewById(R.id.iv_try_background);
                Drawable background3 = ivTryBackground.getBackground();
                if (background3 != null) {
                    String str6 = "#5783A5";
                    int parseColor = Color.parseColor(str6);
                    background3.setTint(parseColor);
                }
                ImageView ivTryBackground2 = (ImageView) fragment.getViewById(R.id.iv_try_background);
                // The background is selected in this state, the inverse of the true state.
                ivTryBackground2.setSelected(!booleanValue);
                ImageView ivTryIcon = (ImageView) fragment.getViewById(R.id.iv_try_icon);
                ivTryIcon.setColorFilter(Color.parseColor(str5));
                ImageView ivTryBackground3 = (ImageView) fragment.getViewById(R.id.iv_try_background);
                // Removing the listener keeps taps on the background from acting while the state
                // is false.
                ivTryBackground3.setOnClickListener(null);
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = cachedViews;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    /**
     * Per-id view cache: returns a hit directly, otherwise searches getView and stores the result.
     * Returns null when no root view exists. Stored nulls read as misses, so missing ids are
     * searched again on each call.
     */
    public View getViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);
        if (view == null) {
            View view2 = getView();
            if ((view2 == null)) {
                return null;
            }

            view = view2.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
