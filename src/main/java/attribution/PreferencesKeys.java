/*
 * Central access to the persisted attribution preferences. Loading the class builds the DataStore
 * through the lazy DataStoreProvider and wraps the store's data flow in a DataTransform catch
 * step. It also defines four string keys and derives an install-referrer string flow from the
 * preferences. As a CoroutineScope it runs on AttributionContext's single-thread dispatcher.
 */
package attribution;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlinx.coroutines.NonCancellable;

import app.ads.CoroutineUtils;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class PreferencesKeys implements CoroutineScope {
	public static final PreferencesKeys INSTANCE = new PreferencesKeys();
	public static final Lazy<DataStore<Preferences>> dataStore = (Lazy) CoroutineUtils.lazy(DataStoreProvider.INSTANCE);
	public static final Flow<Preferences> preferencesFlow;
	public static final Preferences.Key<String> uuidKey;
	public static final Preferences.Key<String> channelKey;
	public static final Preferences.Key<String> subChannelKey;
	public static final Preferences.Key<String> installReferrerKey;
	public static final Flow<String> installReferrerFlow;

	static {
		// Calling getValue here creates the store while the class loads.
		// AttributionContext.context must therefore be set before anything touches this class.
		Flow data = ((DataStore) dataStore.getValue()).getData();
		DataTransform transform = new DataTransform(null);
		preferencesFlow = transform.catchOn(data);
		uuidKey = PreferencesKeys.stringKey("uuid");
		channelKey = PreferencesKeys.stringKey("channel");
		subChannelKey = PreferencesKeys.stringKey("subchannel");
		installReferrerKey = PreferencesKeys.stringKey("installReferrer");
		installReferrerFlow = new InstallReferrerFlow(preferencesFlow);
	}

	private PreferencesKeys() {
	}

	/** The same flows under the names the network library's param fetcher reads. */
	public static final Flow<Preferences> dataFlow = preferencesFlow;
	/**
	 * Static initializers run in source order. These two copies see the flows only because they
	 * come after the static block; placed above it, they would be null.
	 */
	public static final Flow<String> stringFlow = installReferrerFlow;

	private static Preferences.Key<String> stringKey(String name) {
		return androidx.datastore.preferences.core.PreferencesKeys.stringKey(name);
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		// With NonCancellable as the job, there is no scope-wide cancel that could stop work
		// launched here.
		return AttributionContext.dispatcher.plus(NonCancellable.INSTANCE);
	}
}
