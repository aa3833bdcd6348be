/*
 * Turns each Kochava attribution update into a pair of network and campaign strings and offers
 * that pair to a channel shared with the tracker.
 */
package attribution;

import com.kochava.base.AttributionUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class KochavaAttributionListener implements AttributionUpdateListener {
	public final kotlinx.coroutines.channels.Channel channel;
	public final KochavaTracker tracker;

	public KochavaAttributionListener(KochavaTracker kochavaTracker, kotlinx.coroutines.channels.Channel channel) {
		this.tracker = kochavaTracker;
		this.channel = channel;
	}

	@Override
	public final void onAttributionUpdated(String str) throws JSONException {
		Intrinsics.checkNotNullParameter(str, "attribution");
		// Malformed JSON throws JSONException out of the callback. For a missing key, optString
		// gives an empty string rather than null.
		JSONObject object = new JSONObject(str);
		String network = object.optString("network");
		String campaign = object.optString("campaign");
		this.channel.offer(new Pair<>(network, campaign));
	}
}
