/*
 * Shows a non-cancelable dialog that offers a rewarded ad and reports the outcome through a
 * coroutine Channel of Boolean. newInstance reuses one cached fragment and attaches the caller's
 * channel to it. The listener tracks whether the user earned the reward during the ad. When the ad
 * closes it dismisses the dialog, updates RewardStatus, logs the close and sends the rewarded flag
 * into the channel. show removes the fragment before showing it again so the reused instance can
 * be shown more than once.
 */
package app.location.select;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.miderex.vpnmaster.R;

import kotlinx.coroutines.channels.SendChannel;

import java.util.HashMap;

import unnamed.RewardedDialogClickListener;

import app.vpn.BaseApp;
import app.ads.RewardedAdShowListener;
import app.ads2.BaseDialogFragment;
import app.analysis.AnalysisRepository;
import app.core.reward.RewardStatus;

public final class RewardedReadyFragment extends BaseDialogFragment {

    /**
     * Shared instance reused by newInstance on every call after the first, so the static fields
     * keep one fragment alive across shows.
     */
    public static RewardedReadyFragment cachedInstance;
    /** The dialog handed out last by newInstance; cleared once it is done with. */
    public static RewardedReadyFragment instance;
    public static final RewardedReadyFragment INSTANCE = null;
    public static final String TAG;
    /**
     * Channel that receives the reward outcome when the ad closes; newInstance and
     * setResultChannel replace it, so only the most recent caller's channel gets the result.
     */
    public kotlinx.coroutines.channels.Channel<Boolean> result;
    /**
     * Set by onUserEarnedReward and read and reset by onAdClosed, so it must be set before the
     * close callback arrives to count for that ad.
     */
    public boolean rewarded;
    public HashMap cachedViews;
    public RewardedAdShowListener listener = new RewardedAdShowListener() {
        @Override
        public void onAdClosed() {
            // The close is only processed while the fragment is attached; a detached fragment
            // sends nothing to the channel and keeps its rewarded flag.
            if (RewardedReadyFragment.this.getFragmentManager() != null) {
                RewardedReadyFragment.this.dismissAllowingStateLoss();
                // RewardStatus.status becomes 3 only when a reward was earned and the status is
                // not already 4; otherwise it is left as it was.
                if (RewardedReadyFragment.this.rewarded && RewardStatus.status != 4) {
                    RewardStatus.status = 3;
                }
                AnalysisRepository.getInstance().logAdClose(2);
                // Takes out one value still waiting in the channel, if there is one, so the fresh
                // result is not queued behind an old one; the taken value is discarded.
                kotlinx.coroutines.channels.ReceiveChannel pending = RewardedReadyFragment.this.result;
                if (pending != null) {
                    Boolean value = (Boolean) pending.poll();
                }
                RewardedReadyFragment fragment = RewardedReadyFragment.this;
                // offer does not suspend; it returns false and drops the value if the channel
                // cannot accept it.
                SendChannel completable = fragment.result;
                if (completable != null) {
                    completable.offer(fragment.rewarded);
                }
                // Resetting the flag keeps a reward from one ad from being reported again for the
                // next ad on the same reused instance.
                RewardedReadyFragment.this.rewarded = false;
            }
        }

        @Override
        public void onAdOpened() {
            AnalysisRepository.getInstance().logAdShow(2);
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            RewardedReadyFragment.this.rewarded = true;
        }

        @Override
        public void onAdFailedToShow(int code) {}
    };

    static {
        String simpleName = RewardedReadyFragment.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Creates the cached fragment on the first call and reuses it afterwards. For example, two
     * calls with channels A and B return the same object, whose result is then B. The same object
     * is also stored in the static instance field.
     */
    public static final RewardedReadyFragment newInstance(kotlinx.coroutines.channels.Channel<Boolean> result) {
        if (cachedInstance == null) {
            cachedInstance = new RewardedReadyFragment();
        }
        RewardedReadyFragment instance = cachedInstance;
        instance.result = result;
        RewardedReadyFragment instance2 = cachedInstance;
        RewardedReadyFragment.instance = instance2;
        return instance2;
    }

    public final kotlinx.coroutines.channels.Channel<Boolean> getResultChannel() {
        return this.result;
    }

    public final void setResultChannel(kotlinx.coroutines.channels.Channel<Boolean> channel) {
        this.result = channel;
    }

    public View findViewCached(int id) {
        return getViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dg_rewarded_ready, container, false);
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
                Context context = requireContext();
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
            dialog3.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancels the notification with id 10086 if the application's notification manager is
        // available.
        NotificationManager notificationManager = BaseApp.getNotificationManager();
        if (notificationManager != null) {
            notificationManager.cancel(10086);
        }
        TextView textView = (TextView) getViewById(R.id.tv_rewarded_free_gift);
        if (textView != null) {
            textView.setText(getString(R.string.rewarded_share_message));
        }
        ImageView imageView = (ImageView) getViewById(R.id.iv_close);
        // The same listener class serves both buttons; the first constructor argument, 0 for the
        // close icon and 1 for the get card, selects the behaviour.
        RewardedDialogClickListener closeListener = new RewardedDialogClickListener(0, this);
        imageView.setOnClickListener(closeListener);
        CardView cardView = (CardView) getViewById(R.id.cv_rewarded_get);
        RewardedDialogClickListener getListener = new RewardedDialogClickListener(1, this);
        cardView.setOnClickListener(getListener);
        AnalysisRepository analysis = AnalysisRepository.getInstance();
        String str = "rewarded_popup";
        // The popup count is logged under the reward type currently held in
        // RewardedDialogFragment.
        int rewardType = RewardedDialogFragment.rewardType;
        analysis.logEventCount(str, rewardType);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing the fragment in its own transaction first lets the cached instance be shown
            // again without being added twice; any exception is printed and swallowed, leaving the
            // dialog unshown.
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Per-id view cache: a hit is returned directly, a miss searches getView and stores the
     * result, and null comes back without caching once the root view is gone.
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
}
