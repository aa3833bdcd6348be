/*
 * Bridges the Install Referrer client's callbacks into coroutine code. A service disconnect offers
 * null to the shared channel. A finished setup launches an InstallReferrerCoroutine on the main
 * dispatcher, carrying this listener and the response code. That coroutine can then use the client
 * and the repository held here.
 */
package attribution;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class InstallReferrerListener implements InstallReferrerStateListener {
	public final kotlinx.coroutines.channels.Channel channel;
	public final InstallReferrerClient client;
	public final InstallReferrerTracker repository;

	public InstallReferrerListener(InstallReferrerTracker installReferrerTracker, InstallReferrerClient installReferrerClient, kotlinx.coroutines.channels.Channel channel) {
		this.repository = installReferrerTracker;
		this.client = installReferrerClient;
		this.channel = channel;
	}

	@Override
	public final void onInstallReferrerServiceDisconnected() {
		// offer returns at once without suspending. If the channel has no room, the null is not
		// delivered.
		this.channel.offer(null);
	}

	@Override
	public final void onInstallReferrerSetupFinished(int responseCode) {
		// GlobalScope ties the launched work to no lifecycle. The callback thread returns at once
		// and the response is handled on the main thread.
		CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new InstallReferrerCoroutine(this, responseCode, null), 2, null);
	}
}
