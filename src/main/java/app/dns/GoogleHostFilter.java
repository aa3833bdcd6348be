/*
 * Matches host names against a fixed list of Google ad, analytics and content domains, using a
 * substring test in either direction. It also looks up cached IP sets keyed by those names.
 * findGoogleHost and isGoogleHost use the same match rule. getCachedHosts first maps a matching
 * host onto its list entry through findGoogleHost, then reads hostCache with that entry as the
 * key.
 */
package app.dns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class GoogleHostFilter {

    public static final GoogleHostFilter INSTANCE = null;
    
    /**
     * Maps a host name to its set of IP strings; getCachedHosts looks hosts up here by their
     * mapped list name.
     */
    public static final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> hostCache = new ConcurrentHashMap<>();
    
    public static ArrayList<String> googleHosts = CollectionsKt.arrayListOf(new String[]{"www.googletagservices.com", "googleadservices.com", "doubleclick.net", "googlesyndication.com", "google-analytics.com", "google.com", "fonts.googleapis.com", "www.gstatic.com", "lh3.googleusercontent.com", "csi.gstatic.com", "imasdk.googleapis.com", "www.googleapis.com"});

    public static final List<String> getCachedHosts(
            String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        String realHost = findGoogleHost(host);
        if (realHost != null) {
            host = realHost;
        }
        ConcurrentSkipListSet<String> ips = hostCache.get(host);
        if (ips != null) {
            // Returns a snapshot list, so later changes to the set don't show in it; gives null
            // when the key has no set.
            return CollectionsKt.toList(ips);
        }
        return null;
    }

    
    public static final String findGoogleHost(
            String host) {
        Object obj;
        Intrinsics.checkNotNullParameter(host, "host");
        Iterator<String> it = googleHosts.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String it2 = (String) obj;
            if (kotlin.text.StringsKt.contains(it2, host, false) || kotlin.text.StringsKt.contains(host, it2, false)) {
                break;
            }
        }
        return (String) obj;
    }

    
    public static final boolean isGoogleHost(
            String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        ArrayList<String> hosts = googleHosts;
        // The instanceof test always holds for an ArrayList, so only emptiness decides this
        // branch; an empty list gives false.
        if (!(hosts instanceof Collection) || !hosts.isEmpty()) {
            Iterator<String> it = hosts.iterator();
            while (it.hasNext()) {
                String it2 = it.next();
                if (kotlin.text.StringsKt.contains(it2, host, false) || kotlin.text.StringsKt.contains(host, it2, false)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
