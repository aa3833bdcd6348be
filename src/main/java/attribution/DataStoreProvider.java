package attribution;

import android.content.Context;

import androidx.datastore.core.SingleProcessDataStore;
import androidx.datastore.core.handlers.NoOpCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStore;
import androidx.datastore.preferences.core.PreferencesSerializer;

import java.util.List;

import unnamed.o1;

import app.ads.CoroutineUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorJobImpl;

public final class DataStoreProvider extends Lambda<Object> implements Function0<Object> {
	public static final DataStoreProvider INSTANCE = new DataStoreProvider();

	public DataStoreProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		Context context = AttributionContext.getContext();
		EmptyList migrations = EmptyList.INSTANCE;
		// IO dispatcher with a supervisor job, so one failed child does not cancel the scope the
		// store runs in.
		CoroutineScope createScope = CoroutineUtils.createScope(Dispatchers.getIO().plus(new SupervisorJobImpl(null)));
		Intrinsics.checkNotNullParameter(context, "$this$createDataStore");
		// This name fixes the file on disk. Renaming it leaves earlier values behind in the old
		// file.
		String str = "com.miderex.channeldata_store_preferences";
		Intrinsics.checkNotNullParameter(str, "name");
		Intrinsics.checkNotNullParameter(migrations, "migrations");
		Intrinsics.checkNotNullParameter(createScope, "scope");
		y1.l.b.a produceFile = new y1.l.b.a(context, str);
		PreferencesSerializer serializer = PreferencesSerializer.INSTANCE;
		o1 checkedProduceFile = new o1(1, produceFile);
		Intrinsics.checkNotNullParameter(serializer, "serializer");
		Intrinsics.checkNotNullParameter(migrations, "migrations");
		Intrinsics.checkNotNullParameter(createScope, "scope");
		Intrinsics.checkNotNullParameter(checkedProduceFile, "produceFile");
		List listOf = CoroutineUtils.listOf(new y1.l.a.e(migrations, null));
		// Only one store may be active per file in a process, so build this once.
		// NoOpCorruptionHandler rethrows read errors rather than resetting data.
		return new PreferenceDataStore(new SingleProcessDataStore(checkedProduceFile, serializer, listOf, new NoOpCorruptionHandler(), createScope));
	}
}
