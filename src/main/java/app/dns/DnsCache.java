/*
 * Keeps a shared concurrent queue of cache entries and the coroutine jobs that rebuild them.
 * restart cancels both stored jobs and launches a RestartTask on a single-thread dispatcher, so
 * every task started through it runs on that one thread. The lookup methods scan the queue in
 * order and return fresh lists. tryAcquire and setState move entries between numeric states; 0, 1,
 * 2 and 3 appear here, and the lookups filter on them. setRemoveMode guards the shared remove
 * mode, which accepts only 0 or 1.
 */
package app.dns;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.CoroutineUtils;
import app.util.LayoutInflaterUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DnsCache {
  public static Job activeJob;
  public static Job pendingJob;
  public static int removeMode;
  public static final DnsCache INSTANCE = new DnsCache();
  /**
   * Iteration over this queue is weakly consistent, so the scans below may or may not see entries
   * added or removed while they run, and they never throw ConcurrentModificationException.
   */
  public static final ConcurrentLinkedQueue<CacheEntry> domains = new ConcurrentLinkedQueue<>();
  /**
   * It is backed by one thread, so coroutines launched on it never run in parallel with each
   * other.
   */
  public static final ExecutorCoroutineDispatcher dispatcher;
  public static final AtomicBoolean primaryFlag;
  public static final AtomicBoolean secondaryFlag;
  public static final AtomicBoolean tertiaryFlag;

  static {
    new ConcurrentSkipListSet<>();
    ExecutorService service = Executors.newSingleThreadExecutor();
    Intrinsics.checkNotNullExpressionValue(service, "Executors.newSingleThreadExecutor()");
    dispatcher = kotlinx.coroutines.ExecutorsKt.from(service);
    primaryFlag = new AtomicBoolean(false);
    secondaryFlag = new AtomicBoolean(false);
    tertiaryFlag = new AtomicBoolean(false);
  }

  /**
   * Cancels the running job and any queued one before launching. The new job becomes pendingJob,
   * while activeJob is cancelled but not reassigned here. removeMode goes straight to RestartTask
   * and is not checked against setRemoveMode's 0-or-1 rule.
   */
  public void restart(boolean freshDns, int removeMode) {
    Job it = DnsCache.activeJob;
    if (it != null) {
      CoroutineUtils.cancel(it, null, 1, null);
    }

    it = DnsCache.pendingJob;
    if (it != null) {
      CoroutineUtils.cancel(it, null, 1, null);
    }

    GlobalScope scope = GlobalScope.INSTANCE;
    DnsCache.pendingJob = CoroutineUtils.launch$default(scope, dispatcher, null,
        new RestartTask(freshDns, removeMode, null), 2, null);
  }

  /**
   * Matches by case-sensitive substring. Host "example.com" returns entries whose domain is
   * "ads.example.com" as well as "example.com", and an empty host matches every entry.
   */
  public final List<CacheEntry> findByHost(String host) {
    Intrinsics.checkNotNullParameter(host, "host");
    Iterable<CacheEntry> entries = DnsCache.domains;
    List<CacheEntry> matches = new ArrayList<>();
    Iterator<CacheEntry> iterator = entries.iterator();

    while (iterator.hasNext()) {
      CacheEntry entry = iterator.next();
      if (StringsKt.contains(entry.domain, host, false)) {
        matches.add(entry);
      }
    }

    return matches;
  }

  /**
   * Returns the entries in state 1, the state tryAcquire gives an entry it claims.
   */
  public final List<CacheEntry> getActiveDomains() {
    Iterable<CacheEntry> entries = DnsCache.domains;
    List<CacheEntry> matches = new ArrayList<>();
    Iterator<CacheEntry> iterator = entries.iterator();

    while (iterator.hasNext()) {
      CacheEntry entry = iterator.next();
      if (entry.state == 1) {
        matches.add(entry);
      }
    }

    return matches;
  }

  /**
   * Returns the entries in state 3, which tryAcquire turns into state 2.
   */
  public final List<CacheEntry> getExpiredDomains() {
    Iterable<CacheEntry> entries = DnsCache.domains;
    List<CacheEntry> matches = new ArrayList<>();
    Iterator<CacheEntry> iterator = entries.iterator();

    while (iterator.hasNext()) {
      CacheEntry entry = iterator.next();
      if (entry.state == 3) {
        matches.add(entry);
      }
    }

    return matches;
  }

  /**
   * Ignores the queue and reports only whether the ips collection of BypassOrPassList is
   * non-empty.
   */
  public final boolean getHasEntries() {
    BypassOrPassList instance =
    BypassOrPassList.INSTANCE;
    return BypassOrPassList.getInstance().ips.size() > 0;
  }

  /**
   * Only state 0 can be claimed: it becomes 1 and the call returns true. State 3 becomes 2, but
   * the call still returns false. A null entry and every other state return false with nothing
   * changed.
   */
  public final boolean tryAcquire(CacheEntry domain) {
    if (domain != null) {
      int domainState = domain.state;
      if (domainState == 0) {
        domain.state = 1;
        return true;
      }

      if (domainState == 3) {
        domain.state = 2;
      }
    }

    return false;
  }

  public final void setState(CacheEntry domain, int state) {
    Intrinsics.checkNotNullParameter(domain, "domain");
    domain.state = state;
  }

  /**
   * Rejects any mode other than 0 or 1 with IllegalStateException and leaves removeMode untouched.
   */
  public final void setRemoveMode(int mode) {
    if (mode != 0 && mode != 1) {
      throw new IllegalStateException(LayoutInflaterUtil.concat("no remove mode for ", mode));
    } else {
      removeMode = mode;
    }
  }

  /**
   * Bit 1 of mask replaces freshDns with false and bit 2 replaces removeMode with 1. With mask 3,
   * restart(false, 1) runs whatever values were passed.
   */
  public static void restart$default(DnsCache cache, boolean freshDns, int removeMode, int mask) {
    if ((mask & 1) != 0) {
      freshDns = false;
    }

    if ((mask & 2) != 0) {
      removeMode = 1;
    }

    cache.restart(freshDns, removeMode);
  }

  /**
   * The same default-argument bridge as restart$default, under the name VpnServiceStub calls.
   */
  public static void restartDefaults$default(DnsCache cache, boolean freshDns, int removeMode, int mask) {
    restart$default(cache, freshDns, removeMode, mask);
  }
}
