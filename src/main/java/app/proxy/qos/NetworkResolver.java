/*
 * Resolves a host name to addresses for a HostResolverContext, acting as a bound two-argument
 * Kotlin function that takes the host and a continuation. It asks the context's stored network
 * first. If that network is null or gives nothing, it lists every network from
 * ConnectivityManager, keeps those with a physical transport and tries them in order until one
 * answers. The answering network is written back into the context, so the next call starts there.
 * equals and hashCode cover the owner and the descriptive fields, so two resolvers over the same
 * context compare equal.
 */
package app.proxy.qos;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.pool.AppUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NetworkResolver implements Function2, FunctionBase, Serializable {

    /**
     * The HostResolverContext this resolver reads and updates; it is cast back on every invoke.
     */
    public final Object owner;
    public final Class ownerType = HostResolverContext.class;
    public final String resolverName = "resolver";
    public final String resolverSignature = "resolver(Ljava/lang/String;)[Ljava/net/InetAddress;";
    public final boolean isTopLevel = false;

    public final int arity = 2;
    public final int flags = 2;

    public NetworkResolver(HostResolverContext hostResolverContext) {
        this.owner = hostResolverContext;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        // The same object is equal at once; otherwise every field must match, with owner and
        // ownerType compared null-safely.
        if (this != obj) {
            if (obj instanceof NetworkResolver) {
                NetworkResolver resolver = (NetworkResolver) obj;
                if (this.isTopLevel == resolver.isTopLevel && this.arity == resolver.arity && this.flags == resolver.flags && Intrinsics.areEqual(this.owner, resolver.owner) && Intrinsics.areEqual(this.ownerType, resolver.ownerType) && this.resolverName.equals(resolver.resolverName) && this.resolverSignature.equals(resolver.resolverSignature)) {
                    z = true;
                    return z;
                }
            }
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    // Resolves through the cached network and falls back to the other non-VPN networks when it gives no addresses.
    @Override
    public Object invoke(Object obj, Object obj2) {
        try {
            String str = (String) obj;
            // The continuation is cast but takes no part in the lookup: Network.getAllByName
            // blocks the calling thread.
            Continuation continuation = (Continuation) obj2;
            HostResolverContext resolverContext = (HostResolverContext) this.owner;
            Objects.requireNonNull(resolverContext);
            Intrinsics.checkNotNullParameter(str, "host");
            Network network = resolverContext.network;
            InetAddress[] inetAddressArr;
            // An UnknownHostException from the stored network is not caught here, so it leaves
            // invoke before any fallback is tried.
            if (network != null) {
                inetAddressArr = network.getAllByName(str);
                if (inetAddressArr != null) {
                    int length = inetAddressArr.length;
                }
            } else {
                inetAddressArr = null;
            }
            if (inetAddressArr == null || inetAddressArr.length == 0) {
                ConnectivityManager connectivityManager = AppUtils.getConnectivityManager(resolverContext.context);
                Network[] networks;
                ArrayList arrayList;
                // With no ConnectivityManager or no network list, arrayList stays null and the
                // empty-array result below is returned.
                if (connectivityManager != null && (networks = connectivityManager.getAllNetworks()) != null) {
                    arrayList = new ArrayList<>();
                    for (Network network2 : networks) {
                        Intrinsics.checkNotNullExpressionValue(network2, "it");
                        // The manager is fetched again for each network; a service that is not a
                        // ConnectivityManager yields null capabilities, which leaves that network
                        // out.
                        Object systemService = resolverContext.context.getSystemService("connectivity");
                        if (!(systemService instanceof ConnectivityManager)) {
                            systemService = null;
                        }
                        ConnectivityManager connectivityManager2 = (ConnectivityManager) systemService;
                        NetworkCapabilities networkCapabilities;
                        if (connectivityManager2 != null) {
                            networkCapabilities = connectivityManager2.getNetworkCapabilities(network2);
                        } else {
                            networkCapabilities = null;
                        }
                        // The indices are Android transport constants: cellular 0, Wi-Fi 1,
                        // Bluetooth 2, Ethernet 3, Wi-Fi Aware 5 and LoWPAN 6. Transport 4, VPN,
                        // is not tested, so a network that is only a VPN is never a candidate.
                        boolean cellular = networkCapabilities != null ? networkCapabilities.hasTransport(0) : false;
                        boolean wifi = networkCapabilities != null ? networkCapabilities.hasTransport(1) : false;
                        boolean ethernet = networkCapabilities != null ? networkCapabilities.hasTransport(3) : false;
                        int sdk = Build.VERSION.SDK_INT;
                        // Wi-Fi Aware and LoWPAN are tested only from API 26 and API 27, the
                        // levels at which those transports were added.
                        boolean wifiAware = sdk >= 26 && networkCapabilities != null ? networkCapabilities.hasTransport(5) : false;
                        boolean bluetooth;
                        if (networkCapabilities != null) {
                            bluetooth = networkCapabilities.hasTransport(2);
                        } else {
                            bluetooth = false;
                        }
                        boolean lowpan = sdk >= 27 && networkCapabilities != null ? networkCapabilities.hasTransport(6) : false;
                        if (cellular || wifi || ethernet || wifiAware || bluetooth || lowpan) {
                            arrayList.add(network2);
                        }
                    }
                } else {
                    arrayList = null;
                }
                int count = arrayList != null ? arrayList.size() : 0;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // index turns negative only after Integer.MAX_VALUE elements, and there
                        // the Kotlin helper throws instead of letting the count wrap.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Network candidate = (Network) next;
                        // Once a candidate has answered, the remaining ones are skipped rather
                        // than queried.
                        if (inetAddressArr == null || inetAddressArr.length == 0) {
                            InetAddress[] candidateAddresses;
                            try {
                                candidateAddresses = candidate.getAllByName(str);
                            } catch (UnknownHostException e) {
                                // Failures are swallowed until the last candidate. With 3
                                // candidates, a failure at index 0 gives nextIndex 1, and 3 <= 1
                                // is false, so the loop goes on; a failure at index 2 gives 3 <= 3
                                // and rethrows.
                                if (count <= nextIndex) {
                                    throw e;
                                }
                                candidateAddresses = null;
                            }
                            if (candidateAddresses != null && candidateAddresses.length != 0) {
                                // Storing the answering network makes later calls try it first and
                                // skip the scan.
                                resolverContext.network = candidate;
                                inetAddressArr = candidateAddresses;
                            }
                        }
                        index = nextIndex;
                    }
                }
            }
            // Null is turned into an empty array, so callers get no addresses rather than null; a
            // last candidate that answers with an empty array also ends here.
            return inetAddressArr == null ? new InetAddress[0] : inetAddressArr;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        Object obj = this.owner;
        int i = 0;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.ownerType;
        if (cls != null) {
            i = cls.hashCode();
        }
        // A standard mix with multiplier 31; 1237 is Boolean's hash for false, the value
        // isTopLevel always has here.
        return (((((((((hashCode + i) * 31) + this.resolverName.hashCode()) * 31) + this.resolverSignature.hashCode()) * 31) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31 + this.flags;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
