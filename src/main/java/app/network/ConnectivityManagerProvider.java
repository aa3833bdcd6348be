/*
 * A single shared no-argument function. Each time it is invoked, it asks the context held by
 * NetworkEnvironment for the connectivity system service, so NetworkEnvironment must hold a
 * context before the first call.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for NetworkEnvironment.connectivity: the ConnectivityManager of the context given to
 * NetworkManager.init.
 */
public final class ConnectivityManagerProvider extends Lambda<Object> implements Function0<Object> {
	public static final ConnectivityManagerProvider INSTANCE = new ConnectivityManagerProvider();

	public ConnectivityManagerProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return (ConnectivityManager) NetworkEnvironment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
