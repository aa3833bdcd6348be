/*
 * Runs a dialog that preloads a rewarded ad, in one of two layouts chosen by mode, and reports the
 * outcome on a channel. One shared instance is handed out by Companion.obtain, which sets the
 * channel, mode and static rewardType before the dialog is shown. onViewCreated builds three
 * animators (card background forward and back, iv_loading rotation) whose listeners switch texts,
 * enable and disable views and read or set the int state. The ad callback ends the flow: after a
 * reward it dismisses the dialog and sends 1 on the channel, otherwise it resets the title, card
 * and icon.
 */
package app.location.select;

import com.miderex.vpnmaster.R;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.miderex.vpnmaster.home.HomeViewModel;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.ads2.BaseDialogFragment;
import app.analysis.AnalysisRepository;
import app.datasource.PrefsHolder;
import app.home.coroutine.HomeFragment;
import app.location.LazyState;
import app.location.RewardNotifyTask;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;

import java.util.HashMap;

import unnamed.PremiumDialogClickListener;
import unnamed.ViewModelStoreSupplier;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class RewardedDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    /**
     * 1 when the latest obtain used mode 0, otherwise 2; static, so onAdFailed logs the value from
     * the most recent obtain call.
     */
    public static int rewardType;

    /** Shared dialog instance handed out by {@link Companion#obtain}. */
    public static RewardedDialogFragment instance;
    /**
     * Receives the ad result; it is not put in the Bundle, so onCreate recovers it from the shared
     * instance after a recreation.
     */
    public Channel<Integer> resultChannel;
    public HashMap viewCache;
    /**
     * 0 selects fragment_rewarded and the color animators; any other value selects
     * fragment_rewarded_video and the resource animators.
     */
    public int mode;
    /**
     * Built in onViewCreated: forward disables cv_rewarded at its start, backward re-enables it at
     * its end. Forward is not started here; backward is started by RewardLoadingEndListener.
     */
    public ObjectAnimator colorForwardAnimator;
    public ObjectAnimator colorBackwardAnimator;
    /**
     * Spins iv_loading; started by the text-repeat listener when state is 2, and its end or cancel
     * runs RewardLoadingEndListener.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Set by onUserEarnedReward, read and cleared in onAdOpened.
     */
    public boolean isRewarded;
    /**
     * 1 at construction and after onAdOpened, 3 once the loading rotation ends; 2 makes a text
     * fade restart the rotation.
     */
    public int state;
    public final Lazy viewModel$delegate;

    public RewardedAdShowListener callback;

    /**
     * Cancels each animator that exists, then nulls all three so pause, resume and later cancels
     * skip them.
     */
    public final void cancelAnimators() {
        ObjectAnimator animator = colorForwardAnimator;
        if (animator != null) {
            animator.cancel();
        }

        animator = colorBackwardAnimator;
        if (animator != null) {
            animator.cancel();
        }

        animator = rotateAnimator;
        if (animator != null) {
            animator.cancel();
        }

        colorForwardAnimator = null;
        colorBackwardAnimator = null;
        rotateAnimator = null;
    }

    /**
     * Fades the text out and back in, showing content1 (and icon1) first and
     * switching to content2 (and icon2) when the animation repeats.
     */
    public final void animateText(TextView textView, String content1, String content2, ImageView imageView, Drawable icon1, Drawable icon2) {
        // Runs 1 to 0 over 500 ms, then, in REVERSE mode (2) with one repeat, 0 to 1 over another
        // 500 ms: 1000 ms in all, with the swap at the 500 ms repeat.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        Intrinsics.checkNotNullExpressionValue(animator, "it");
        animator.setRepeatMode(2);
        animator.setRepeatCount(1);
        animator.setDuration(500L);
        animator.setInterpolator(new LinearInterpolator());
        // Each listener handles one event: start sets the first text and disables iv_close, repeat
        // sets the second and starts or cancels the rotation, end re-enables iv_close. Every call
        // builds a fresh animator, so overlapping calls each toggle iv_close.
        animator.addListener(new ButtonTextStartListener(this, textView, content1, imageView, icon1, content2, icon2));
        animator.addListener(new RewardTextRepeatListener(this, textView, content1, imageView, icon1, content2, icon2));
        animator.addListener(new ButtonEnableEndListener(this, textView, content1, imageView, icon1, content2, icon2));
        animator.addUpdateListener(new FadeAnimatorListener(this, textView, content1, imageView, icon1, content2, icon2));
        animator.start();
    }

    /**
     * On recreation mode falls back to the current field if the key is missing, and the channel is
     * borrowed from the shared instance because the Bundle holds only the mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", mode);
            if (resultChannel == null && instance != null) {
                resultChannel = instance.resultChannel;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // findViewById returns null for ids the inflated layout lacks, so mode-0-only views are
        // guarded by both a mode check and a null check in onViewCreated.
        return mode == 0 ? inflater.inflate(R.layout.fragment_rewarded, container, false) : inflater.inflate(R.layout.fragment_rewarded_video, container, false);
    }

    @Override
    public void onDestroyView() {
        // The shared instance may inflate a new view later, so animators tied to the old views are
        // cancelled and the cache emptied to stop it returning old views.
        super.onDestroyView();
        this.cancelAnimators();
        HashMap cacheReset = viewCache;
        if (cacheReset != null) {
            cacheReset.clear();
        }

    }

    /**
     * Pauses rather than cancels so onResume can continue each transition where it stopped; fields
     * nulled by cancelAnimators are skipped.
     */
    @Override
    public void onPause() {
        super.onPause();
        ObjectAnimator animator = colorForwardAnimator;
        if (animator != null) {
            animator.pause();
        }

        animator = colorBackwardAnimator;
        if (animator != null) {
            animator.pause();
        }

        animator = rotateAnimator;
        if (animator != null) {
            animator.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ObjectAnimator animator = colorForwardAnimator;
        if (animator != null) {
            animator.resume();
        }

        animator = colorBackwardAnimator;
        if (animator != null) {
            animator.resume();
        }

        animator = rotateAnimator;
        if (animator != null) {
            animator.resume();
        }

    }

    /**
     * Applied on each start: width from dialog_width, height -1 (MATCH_PARENT), dim 0.8, and not
     * cancelable, so the back key cannot close it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout((int) this.getResources().getDimension(R.dimen.dialog_width), -1);
            }
        }

        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.8F);
            }
        }

        dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

    }

    /**
     * Runs for every new view, so animators and click listeners are rebuilt on each show; it also
     * preloads a rewarded ad and logs the open event by mode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AdsRepositoryCompanion adsCompanion = AdsRepository.Companion;
        adsCompanion.getInstance().preloadRewardedAd();
        if (mode == 0) {
            AnalysisRepository.getInstance().logEventCount("premium_go", 0);
        } else {
            AnalysisRepository analysis = AnalysisRepository.getInstance();
            SharedPreferences prefs = PrefsHolder.prefs;
            // With no prefs loaded the flag is false.
            AnalysisRepository.dispatchFlag$default(analysis, (prefs != null ? prefs.getInt("vu", 0) : 0) == 1, 3, 0, 4);
        }

        if (mode == 0) {
            // Same 500 ms in both branches; only the animated property and its endpoints differ by
            // mode.
            ObjectAnimator it = ObjectAnimator.ofArgb((ConstraintLayout) this.findViewCached(R.id.cl_rewarded_card), "backgroundColor", new int[]{Color.parseColor("#FFC640"), Color.parseColor("#C9E4A0")});
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.setDuration(500L);
            it.addListener(new ColorCardDisableStartListener(this));
            colorForwardAnimator = it;
        } else {
            ObjectAnimator it = ObjectAnimator.ofArgb((ConstraintLayout) this.findViewCached(R.id.cl_rewarded_card), "backgroundResource", new int[]{R.drawable.bg_rewarded_card_normal, R.drawable.bg_rewarded_card_disabled});
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.setDuration(500L);
            it.addListener(new ResourceCardDisableStartListener(this));
            colorForwardAnimator = it;
        }

        if (mode == 0) {
            // Endpoints reversed from the forward animator, so the card returns to its first
            // value.
            ObjectAnimator it = ObjectAnimator.ofArgb((ConstraintLayout) this.findViewCached(R.id.cl_rewarded_card), "backgroundColor", new int[]{Color.parseColor("#C9E4A0"), Color.parseColor("#FFC640")});
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.setDuration(500L);
            it.addListener(new ColorCardEnableEndListener(this));
            colorBackwardAnimator = it;
        } else {
            ObjectAnimator it = ObjectAnimator.ofArgb((ConstraintLayout) this.findViewCached(R.id.cl_rewarded_card), "backgroundResource", new int[]{R.drawable.bg_rewarded_card_disabled, R.drawable.bg_rewarded_card_normal});
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.setDuration(500L);
            it.addListener(new ResourceCardEnableEndListener(this));
            colorBackwardAnimator = it;
        }

        // 0 to 360 degrees in 800 ms, RESTART mode (1), 10 repeats: up to 11 turns over 8800 ms
        // unless cancelled.
        ObjectAnimator it = ObjectAnimator.ofFloat((ImageView) this.findViewCached(R.id.iv_loading), "rotation", new float[]{0.0F, 360.0F});
        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.setDuration(800L);
        it.setInterpolator(new LinearInterpolator());
        it.setRepeatMode(1);
        it.setRepeatCount(10);
        it.addListener(new RewardLoadingEndListener(this));
        it.addListener(new RotationStateListener(this));
        rotateAnimator = it;
        // Codes 0 to 3 go to PremiumDialogClickListener with this fragment; onAdOpened fires code
        // 0 through callOnClick.
        ImageView retryButton = (ImageView) this.findViewCached(R.id.iv_close);
        if (retryButton != null) {
            retryButton.setOnClickListener(new PremiumDialogClickListener(0, this));
        }

        if (mode == 0) {
            CardView secondCard = (CardView) this.findViewCached(R.id.cv_rewarded_no);
            if (secondCard != null) {
                secondCard.setOnClickListener(new PremiumDialogClickListener(1, this));
            }
        }

        if (mode == 0) {
            ImageView secondImage = (ImageView) this.findViewCached(R.id.iv_go_premium);
            if (secondImage != null) {
                secondImage.setOnClickListener(new PremiumDialogClickListener(2, this));
            }
        }

        CardView rewardCard = (CardView) this.findViewCached(R.id.cv_rewarded);
        if (rewardCard != null) {
            rewardCard.setOnClickListener(new PremiumDialogClickListener(3, this));
        }

        // With an ad loaded only non-zero modes change the title; without one, RewardNotifyTask
        // runs in GlobalScope on the IO dispatcher, outliving this view, and this first access
        // creates the HomeViewModel.
        if (adsCompanion.getInstance().hasLoadedFullScreen()) {
            if (mode != 0) {
                TextView titleView = (TextView) this.findViewCached(R.id.tv_rewarded_title);
                if (titleView != null) {
                    titleView.setText(this.getString(R.string.video_ad_ready));
                }
            }
        } else {
            LazyState lazyState = (LazyState) LazyState.instance.getValue();
            HomeViewModel homeViewModel = (HomeViewModel) viewModel$delegate.getValue();
            Intrinsics.checkNotNullParameter(homeViewModel, "viewMode");
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new RewardNotifyTask(lazyState, homeViewModel, null), 2, null);
        }

    }

    /**
     * Returns true after setting tv_rewarded_content only while visible; otherwise returns false
     * and leaves the view alone. A layout without that view makes the assertion throw.
     */
    public final boolean setContentIfVisible() {
        if (this.isVisible()) {
            TextView contentView = (TextView) this.findViewCached(R.id.tv_rewarded_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "tv_rewarded_content");
            contentView.setText(this.getString(R.string.video_ad_ready));
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the transaction or super.show throws, the exception is printed and swallowed and showing
     * is left unchanged.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            // run a transaction on this fragment before showing it again
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            super.show(manager, tag);
            showing = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties the cache so the next findViewCached calls query the current view.
     */
    @Override
    public void onSetupFinished() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * A miss looks the id up in getView() and stores the result; with no view it returns null
     * without caching. A stored null reads as a miss again, so an absent id is searched on every
     * call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            viewCache.put(id, cached);
        }

        return cached;
    }

    static {
        String simpleName = RewardedDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "RewardedFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Sets up the HomeViewModel lazy, the ad callback and state 1; no view exists yet.
     */
    public RewardedDialogFragment() {
        final class DefaultFactoryProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BaseDialogFragment fragment = RewardedDialogFragment.this;
                return fragment.getViewModelFactory();
            }

            public DefaultFactoryProvider() {
                super(0);
            }
        }
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider();
        // Neither the store supplier nor the factory provider runs until the lazy is first read.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreSupplier(13, this), factoryProvider);
        this.callback = new RewardedAdShowListener() {
            // Logs with the rewardType of the latest obtain call; errorCode is not logged.
            @Override
            public void onAdFailed(int errorCode) {
                AnalysisRepository.getInstance().logEventCount("interstitial_load_fail", RewardedDialogFragment.rewardType);
            }

            @Override
            public void onAdClosed() {
                AnalysisRepository.getInstance().logItemClose(1);
                if (mode == 0) {
                    AnalysisRepository.getInstance().logEventCount("premium_go_already", 0);
                }

            }

            // If the fragment is attached and onUserEarnedReward ran first, it dismisses, logs and
            // replaces any pending channel value with 1; otherwise it resets the views: state 1,
            // tv_rewarded hidden, title shown, card enabled, icon by mode, then iv_close clicked.
            @Override
            public void onAdOpened() {
                FragmentManager fragmentManager = getFragmentManager();
                Integer result = 1;
                if (fragmentManager != null && isRewarded) {
                    RewardedDialogFragment.this.dismissAllowingStateLoss();
                    AnalysisRepository.getInstance().logItemOpen(result);
                    ReceiveChannel receiveChannel = resultChannel;
                    if (receiveChannel != null) {
                        receiveChannel.poll();
                    }

                    SendChannel sendChannel = resultChannel;
                    if (sendChannel != null) {
                        // offer does not suspend; it returns false and drops the result if the
                        // channel is full.
                        sendChannel.offer(result);
                    }

                    isRewarded = false;
                    state = 1;
                    // rewardMode 4 is kept; any other value becomes this dialog's mode, e.g. 1
                    // becomes 0 after a mode-0 reward.
                    if (HomeFragment.rewardMode != 4) {
                        HomeFragment.rewardMode = mode;
                    }

                } else {
                    RewardedDialogFragment fragment = RewardedDialogFragment.this;
                    state = 1;
                    TextView rewardedView = (TextView) fragment.findViewCached(R.id.tv_rewarded);
                    Intrinsics.checkNotNullExpressionValue(rewardedView, "tv_rewarded");
                    if (rewardedView.getVisibility() == 0) {
                        TextView hiddenView = (TextView) RewardedDialogFragment.this.findViewCached(R.id.tv_rewarded);
                        Intrinsics.checkNotNullExpressionValue(hiddenView, "tv_rewarded");
                        hiddenView.setVisibility(8);
                    }

                    TextView titleView = (TextView) RewardedDialogFragment.this.findViewCached(R.id.tv_rewarded_title);
                    Intrinsics.checkNotNullExpressionValue(titleView, "tv_rewarded_title");
                    if (titleView.getVisibility() != 0) {
                        TextView shownView = (TextView) RewardedDialogFragment.this.findViewCached(R.id.tv_rewarded_title);
                        Intrinsics.checkNotNullExpressionValue(shownView, "tv_rewarded_title");
                        shownView.setVisibility(0);
                    }

                    CardView rewardCard = (CardView) RewardedDialogFragment.this.findViewCached(R.id.cv_rewarded);
                    if (rewardCard != null) {
                        rewardCard.setEnabled(true);
                    }

                    ImageView iconView = (ImageView) RewardedDialogFragment.this.findViewCached(R.id.iv_loading);
                    if (iconView != null) {
                        Context context = RewardedDialogFragment.this.getContext();
                        iconView.setImageDrawable(context != null
                                ? context.getDrawable(mode == 0 ? R.drawable.ic_rewarded_watch : R.drawable.ic_rewarded_video) : null);
                    }

                    ImageView retryButton = (ImageView) RewardedDialogFragment.this.findViewCached(R.id.iv_close);
                    if (retryButton != null) {
                        // callOnClick runs the code-0 listener directly, even while iv_close is
                        // disabled.
                        retryButton.callOnClick();
                    }

                }
            }

            // Only records the reward; the item is ignored and onAdOpened acts on the flag.
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Intrinsics.checkNotNullParameter(rewardItem, "var1");
                isRewarded = true;
            }
        };
        this.state = 1;
    }

    /** The dialog while it is shown, as the rest of the app checks for it. */
    public static RewardedDialogFragment showing;

    public static RewardedDialogFragment getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance that obtain configures and a recreated fragment borrows its
     * channel from.
     */
    public static void setInstance(RewardedDialogFragment fragment) {
        instance = fragment;
    }

    /**
     * Replaces only the channel; mode and rewardType keep what obtain set.
     */
    public final void setResultChannel(Channel<Integer> channel) {
        this.resultChannel = channel;
    }

    /** Stops the dialog's animations before it is dismissed. */
    public final void prepareDismiss() {
        // showing is cleared only when it still points at this fragment, so another dialog
        // recorded since is kept.
        cancelAnimators();
        if (showing == this) {
            showing = null;
        }
    }

    /** Fades the text of [textView] (and [imageView]) from the first content to the second. */
    public static void updateContent(RewardedDialogFragment fragment, TextView textView, String content1, String content2, ImageView imageView, Drawable icon1, Drawable icon2, int mask) {
        fragment.animateText(textView, content1, content2, imageView, icon1, icon2);
    }

    /**
     * Passes null for the image view and both icons whatever the arguments hold, so only the text
     * changes.
     */
    public static void updateContent$default(RewardedDialogFragment fragment, TextView textView, String content1, String content2, ImageView imageView, Drawable icon1, Drawable icon2, int mask) {
        fragment.animateText(textView, content1, content2, null, null, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final RewardedDialogFragment instance() {
            return RewardedDialogFragment.instance;
        }

        /** Returns the shared dialog, set up for the given result channel and mode. */
        public final RewardedDialogFragment obtain(Channel<Integer> result, int mode) {
            // Creates the instance once, then overwrites its channel and mode on every call, e.g.
            // obtain(ch, 3) sets mode 3 and rewardType 2; a new mode takes effect at the next
            // onCreateView.
            Intrinsics.checkNotNullParameter(result, "result");
            if (RewardedDialogFragment.instance == null) {
                RewardedDialogFragment.instance = new RewardedDialogFragment();
            }

            RewardedDialogFragment fragment = RewardedDialogFragment.instance;
            Intrinsics.checkNotNull(fragment);
            fragment.resultChannel = result;
            fragment = RewardedDialogFragment.instance;
            Intrinsics.checkNotNull(fragment);
            fragment.mode = mode;
            RewardedDialogFragment.rewardType = mode == 0 ? 1 : 2;
            fragment = RewardedDialogFragment.instance;
            Intrinsics.checkNotNull(fragment);
            return fragment;
        }
    }
}
