/*
 * Reads a resolved dynamic link and acts on two independent query parameters, so one link can
 * trigger both. An "s" value records the install channel at most once per process, with the
 * campaign as subchannel, and announces it through AppApplication.bundleLiveData. A "p" value goes
 * to the home view model as a promo code through InvitationRewardCoroutine.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.home.HomeViewModel;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.vpn.home.InvitationRewardCoroutine;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

public final class DynamicLinkListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final AnimationHost owner;

    public DynamicLinkListener(AnimationHost animationHost) {
        this.owner = animationHost;
    }

    @Override
    public final void onSuccess(Object o) {
        String string;
        // The result is null when no link was pending, so parse stays null and neither branch
        // runs.
        com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLink = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) o;
        DynamicLinkData linkData;
        String link;
        Uri parse = pendingDynamicLink != null ? pendingDynamicLink.getLink() : null;
        String queryParameter = parse != null ? parse.getQueryParameter("utm_campaign") : null;
        // With no campaign parameter, the subchannel becomes share_content.
        if (queryParameter == null) {
            queryParameter = "share_content";
        }
        if (parse != null && (string = parse.getQueryParameter("s")) != null) {
            Intrinsics.checkNotNullExpressionValue(string, "this");
            this.owner.activity.getTAG();
            // Only the first non-empty channel of this process is taken
            if (string.length() > 0 && AppApplication.channelFirstComeIn.compareAndSet(0, 1)) {
                ServerPrefs serverPrefs = ServerPrefs.instance;
                String channel = serverPrefs.getChannel();
                // The process flag is spent even when a stored channel blocks the update, so no
                // later link in this process can set it.
                if (channel == null || channel.length() == 0) {
                    serverPrefs.setChannel(string);
                    serverPrefs.setSubchannel(queryParameter);
                    Bundle bundle = new Bundle();
                    bundle.putString("channel", string);
                    bundle.putInt("type", 6);
                    // postValue is used so observers get the bundle even if this callback is not
                    // on the main thread.
                    AppApplication.bundleLiveData.postValue(bundle);
                }
            }
        }
        this.owner.activity.getTAG();
        String queryParameter2;
        if (parse != null && (queryParameter2 = parse.getQueryParameter("p")) != null) {
            this.owner.activity.getTAG();
            HomeActivity homeActivity = this.owner.activity;
            int i = HomeActivity.fragmentIndex;
            HomeViewModel viewModel = homeActivity.getViewModel();
            Intrinsics.checkNotNullExpressionValue(queryParameter2, "this");
            // Throws before any coroutine starts if the activity has no view model.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(queryParameter2, "promoCode");
            // GlobalScope means the promo request is not cancelled along with the activity.
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new InvitationRewardCoroutine(viewModel, queryParameter2, null), 3, null);
        }
    }
}
