/*
 * Builds the preferences DataStore in which the attribution values are persisted. It uses the app
 * context from AttributionContext, no migrations and its own IO scope, and the store's file is
 * named after the given string.
 */
package attribution;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.core.handlers.NoOpCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.PreferencesSerializer;

import java.util.List;

import kotlinx.coroutines.SupervisorKt;

import app.ads.CoroutineUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class DataStoreProvider extends Lambda<Object> implements Function0<Object> {
	public static final DataStoreProvider INSTANCE = new DataStoreProvider();

	public DataStoreProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		// This throws if AttributionContext.context was never set, so the context must be assigned
		// before this factory runs.
		Context context = AttributionContext.getContext();
		// No migrations from older storage are applied, so the store starts from whatever the file
		// already holds.
		EmptyList migrations = EmptyList.INSTANCE;
		// Dispatchers.IO keeps file access off the main thread. SupervisorJob keeps one failed
		// child from cancelling the store's whole scope.
		CoroutineScope createScope = CoroutineUtils.createScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
		Intrinsics.checkNotNullParameter(context, "$this$createDataStore");
		String str = "com.miderex.channeldata_store_preferences";
		Intrinsics.checkNotNullParameter(str, "name");
		Intrinsics.checkNotNullParameter(migrations, "migrations");
		Intrinsics.checkNotNullParameter(createScope, "scope");
		Intrinsics.checkNotNullParameter(migrations, "migrations");
		Intrinsics.checkNotNullParameter(createScope, "scope");
		// Only one store may be active per file in a process, so build this once.
		// With no corruption handler, read errors are rethrown rather than resetting data.
		return PreferenceDataStoreFactory.INSTANCE.create(null, migrations, createScope, () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, str));
	}
}
