/*
 * Lazily builds and caches two forms of each test host that LocalProxyQosServer lists: its name,
 * spelled from alphabet positions, and the bytes of a DNS query for it. Both helpers check their
 * cache, build and store the entry on a miss, then read it back, so later calls with the same
 * index reuse the stored object.
 */
package app.proxy.qos;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;

public final class TestHostCache {
    public TestHostCache(DefaultConstructorMarker marker) {}

    // Builds the test host name from the alphabet indices and caches it.
    public static final String hostByIndex(TestHostCache tForwardPlugin, int index) {
        if (LocalProxyQosServer.nameCache.get(index) == null) {
            Object entry = LocalProxyQosServer.testHostList.get(index);
            Intrinsics.checkNotNullExpressionValue(entry, "testHostList[index]");
            int[] positions = (int[]) entry;
            // Each position picks one alphabet entry; if the alphabet began a, b, c, the positions
            // {2, 0, 1} would spell "cab".
            StringBuilder sb = new StringBuilder(positions.length);
            for (int position : positions) {
                sb.append(String.valueOf(LocalProxyQosServer.alphabet[position]));
            }
            Map nameCache = LocalProxyQosServer.nameCache;
            Integer key = index;
            String str = sb.toString();
            Intrinsics.checkNotNullExpressionValue(str, "builder.toString()");
            nameCache.put(key, str);
        }
        Object cached = LocalProxyQosServer.nameCache.get(index);
        Intrinsics.checkNotNull(cached);
        return (String) cached;
    }

    // Builds the wire form of an A query for the test host and caches it.
    public static final byte[] wireByIndex(TestHostCache tForwardPlugin, int index) {
        if (LocalProxyQosServer.packetCache.get(index) == null) {
            Object entry = LocalProxyQosServer.testHostList.get(index);
            Intrinsics.checkNotNullExpressionValue(entry, "testHostList[index]");
            int[] positions = (int[]) entry;
            StringBuilder sb = new StringBuilder(positions.length);
            for (int position : positions) {
                sb.append(String.valueOf(LocalProxyQosServer.alphabet[position]));
            }
            Message toWire;
            try {
                // The trailing dot makes the name absolute for dnsjava; type 1 with class 1 is an
                // A record in class IN. A parse failure leaves as a TextParseException, rethrown
                // unchecked.
                toWire = Message.newQuery(Record.newRecord(Name.fromString(sb.toString() + "."), 1, 1, 120L));
            } catch (TextParseException e) {
                throw rethrow(e);
            }
            Map packetCache = LocalProxyQosServer.packetCache;
            Integer key = index;
            // The cached bytes keep whatever message ID newQuery chose, so every later call for
            // this index returns that same ID.
            byte[] bArr = toWire.toWire();
            Intrinsics.checkNotNullExpressionValue(bArr, "toWire.toWire()");
            packetCache.put(key, bArr);
        }
        Object cached = LocalProxyQosServer.packetCache.get(index);
        Intrinsics.checkNotNull(cached);
        // The cached array itself is returned, so a caller that writes into it changes what later
        // calls get.
        return (byte[]) cached;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
