/*
 * Bundles the Android context, the guarded process pool and the proxy that a proxy service needs.
 * The constructor rejects null for any of the three, and the fields are final, so a config cannot
 * be repointed after construction.
 */
package app.proxy.qos;

import android.content.Context;

import app.guard.GuardedProcessPool;

import com.miderex.core.model.Proxy;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyServiceConfig {

    public final Context context;

    public final GuardedProcessPool processPool;

    public final Proxy proxy;

    public ProxyServiceConfig(Context context, GuardedProcessPool processPool, Proxy proxy) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(processPool, "processPool");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        this.context = context;
        this.processPool = processPool;
        this.proxy = proxy;
    }
}
