package attribution;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlinx.coroutines.NonCancellable;

import app.ads.CoroutineUtils;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PreferencesKeys implements CoroutineScope {
	public static final PreferencesKeys INSTANCE = new PreferencesKeys();
	/**
	 * Built on first use, so AttributionContext.context must be set before this class is first
	 * touched.
	 */
	public static final Lazy dataStore = CoroutineUtils.lazy(DataStoreProvider.INSTANCE);
	public static final Flow<Preferences> preferencesFlow;
	public static final Preferences.Key<String> uuidKey;
	public static final Preferences.Key<String> channelKey;
	public static final Preferences.Key<String> subChannelKey;
	public static final Preferences.Key<String> installReferrerKey;
	public static final Flow<String> installReferrerFlow;

	static {
		// Static fields initialise in textual order. dataStore is ready here, and preferencesFlow
		// must exist before installReferrerFlow wraps it.
		Flow data = ((DataStore) dataStore.getValue()).getData();
		DataTransform transform = new DataTransform(null);
		preferencesFlow = new e2.a.f3.g(data, transform);
		// These names are the stored keys; renaming one loses the value already saved under it.
		uuidKey = PreferencesKeys.stringKey("uuid");
		channelKey = PreferencesKeys.stringKey("channel");
		subChannelKey = PreferencesKeys.stringKey("subchannel");
		installReferrerKey = PreferencesKeys.stringKey("installReferrer");
		installReferrerFlow = new InstallReferrerFlow(preferencesFlow);
	}

	private PreferencesKeys() {
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return AttributionContext.dispatcher.plus(NonCancellable.INSTANCE);
	}
}
