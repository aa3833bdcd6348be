/*
 * Holds process-wide attribution state in static fields: the application context, the config, a
 * listener, an enabled flag, a one-thread coroutine dispatcher and a default bundle. The two
 * getters return the context or the config, and throw an uninitialized-property exception while
 * that field is still null. Both fields must therefore be assigned before either getter is called.
 */
package attribution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.miderex.attribution.ChannelListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AttributionConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

@SuppressLint({"StaticFieldLeak"})
public abstract class AttributionContext {
	public static boolean enabled = true;
	public static Context context;
	public static AttributionConfig attributionConfig;
	public static ChannelListener listener;
	public static final AttributionContext instance = null;
	public static final ExecutorCoroutineDispatcher dispatcher;
	public static final Bundle defaultBundle;

	static {
		// A single worker thread means coroutines sent to this dispatcher run one at a time, in
		// the order they were submitted.
		ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
		Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "Executors.newSingleThreadExecutor()");
		dispatcher = ExecutorsKt.from(newSingleThreadExecutor);
		Bundle toBundle = new Bundle();
		toBundle.putInt("type", 0);
		toBundle.putString("channel", "gp");
		defaultBundle = toBundle;
	}

	public static final AttributionConfig getConfig() {
		AttributionConfig attributionConfig = AttributionContext.attributionConfig;
		if (attributionConfig != null) {
			return attributionConfig;
		}
		// This is reached only while the config has not been assigned yet. The exception names the
		// property, so the throw below it never runs.
		Intrinsics.throwUninitializedPropertyAccessException("config");
		throw null;
	}

	public static final Context getContext() {
		Context context = AttributionContext.context;
		if (context != null) {
			return context;
		}
		Intrinsics.throwUninitializedPropertyAccessException("context");
		throw null;
	}
}
