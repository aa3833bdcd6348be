/*
 * A full-width strip that holds the inflated unblock popup card at a fixed popup_width by
 * popup_height size. attachTo adds it to the activity's root layout and plays a slide-down fade-in
 * while the shared popupShown flag is clear. The close text runs PopupCloseClickListener, which
 * slides the card back up and removes the popup. Clicking the card forwards the click to an
 * unblock_button under the clicked view. When a full-screen ad is loaded, it also shows that ad
 * for the stored activity and launches a logging coroutine. findCachedView memoizes child lookups
 * by id.
 */
package app.ui.animation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miderex.vpnmaster.R;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.analysis.AnalysisRepository;
import app.analysis.FirebaseLogUnblockConnectCoroutine;
import app.datasource.ServerPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;

public final class PopupView extends LinearLayout implements View.OnClickListener {
    /**
     * Shared with PopupCloseClickListener. attachTo sets it when it plays the slide-in, and the
     * close click clears it. So the slide-in and its log event repeat only after a close.
     */
    public static boolean popupShown;
    public Activity activity;
    public boolean attached;
    /**
     * Created lazily by findCachedView. It maps view ids to the views found for them.
     */
    public HashMap viewCache;
    public final RewardedAdShowListener adCallback = new RewardAdListener(this);

    public PopupView(Context context) {
        super(context, null, 0, 0);
        Intrinsics.checkNotNull(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Gravity 1 centers the card horizontally.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setGravity(1);
        // Inflating with no root drops the XML root's layout params, so the explicit popup_width
        // by popup_height params below set the card size.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_unblock, null);
        final int i = (int) getResources().getDimension(R.dimen.popup_width);
        final int i2 = (int) getResources().getDimension(R.dimen.popup_height);
        addView(view, new LinearLayout.LayoutParams(i, i2));
        final CardView button = (CardView) this.findCachedView(R.id.button);
        if (button != null) {
            button.setOnClickListener(this);
        }
        final TextView textView = (TextView) this.findCachedView(R.id.close);
        if (textView != null) {
            // The close listener slides the inflated view up by the popup height, the same
            // distance attachTo slides it down.
            textView.setOnClickListener(new PopupCloseClickListener(this, i2, view));
        }
    }

    public final void attachTo(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A call while already attached removes the popup and returns, so attachTo acts as a
        // toggle and leaves activity as it was.
        if (getParent() != null) {
            ViewParent parent = getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(this);
            }
            return;
        }
        this.activity = activity;
        if (!popupShown) {
            popupShown = true;
            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            int i2 = (int) getResources().getDimension(R.dimen.popup_height);
            // The container starts one popup height above its place and moves down while fading in
            // over 500 ms.
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, -(float) i2, 0.0f));
            animationSet.setDuration(500L);
            animationSet.setFillAfter(true);
            animationSet.setInterpolator(new LinearInterpolator());
            ViewGroup container = (ConstraintLayout) this.findCachedView(R.id.content_view_container);
            if (container != null) {
                container.startAnimation(animationSet);
            }
            AnalysisRepository.getInstance().logEventCount("unblock_popup", 0);
        }
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        final View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        View rootView = decorView.getRootView();
        ViewGroup content;
        View childAt;
        // The popup goes into the first child of the content frame, which is the activity's own
        // root layout. If that child is missing or not a ViewGroup, nothing is added.
        if (rootView != null && (content = (ViewGroup) rootView.findViewById(android.R.id.content)) != null) {
            childAt = content.getChildAt(0);
        } else {
            childAt = null;
        }
        ViewGroup group = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (group != null) {
            group.addView(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // findViewById also matches the clicked view itself. callOnClick runs that view's
            // listener directly.
            View unblockButton = view.findViewById(R.id.unblock_button);
            if (unblockButton != null) {
                unblockButton.callOnClick();
            }
        }
        AdsRepositoryCompanion companion = AdsRepository.Companion;
        // Showing the ad needs both a loaded full-screen ad and an activity stored by attachTo.
        // Otherwise the click does nothing more.
        if (companion.getInstance().hasLoadedFullScreen() && this.activity != null) {
            AdsRepository repository = companion.getInstance();
            Activity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            repository.showInterstitial(activity, this.adCallback);
            AnalysisRepository.getInstance();
            CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.Companion.getScope(), null, new FirebaseLogUnblockConnectCoroutine(null), 2, null);
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A failed lookup stores null, which reads back as a miss, so missing views are searched
        // again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
