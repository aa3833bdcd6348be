/*
 * Runs one of five background jobs chosen by id, taking its inputs from the two untyped fields. Id
 * 0 records one more use of an app in three steps: a Room update keyed by the package name's hash,
 * a bump of the matching in-memory AppInfo count, and a freshly filtered list posted to LiveData.
 * Ids 1 and 2 serve the SVGA player: id 1 sets a dynamic bitmap and id 2 writes downloaded bytes
 * to a cache file. Ids 3 and 4 resume a coroutine continuation, with Unit and with an exception
 * respectively.
 */
package unnamed;

import android.graphics.Bitmap;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.AppInfoDao;
import app.vpn.home.AppsRepository;

import com.miderex.vpnmaster.home.model.AppInfo;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGADynamicEntity$a;
import com.opensource.svgaplayer.SVGAParser$b;
import com.opensource.svgaplayer.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppUsageTask implements Runnable {
    /**
     * Selects the job. Values outside 0 to 4 throw a NullPointerException from throw null.
     */
    public final int id;
    public final Object first;
    public final Object second;

    public AppUsageTask(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                AppsRepository appsRepository = (AppsRepository) this.first;
                AppInfoDao dao = appsRepository.getDatabase().appInfoDao();
                String str = (String) this.second;
                // The update's only bound parameter is String.hashCode of the package name, not
                // the name itself.
                int hashCode = str.hashCode();
                // Room guard that throws if this blocking statement is issued while a suspending
                // transaction is in progress.
                dao.database.assertNotSuspendingTransaction();
                androidx.sqlite.db.SupportSQLiteStatement updateAdapter = dao.updateAdapter.acquire();
                updateAdapter.bindLong(1, (long) hashCode);
                // The update runs in its own transaction. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped, and endTransaction rolls the change back.
                dao.database.beginTransaction();
                try {
                    updateAdapter.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    // release the shared statement once it is no longer in use
                    androidx.room.SharedSQLiteStatement sharedStatement = dao.updateAdapter;
                    sharedStatement.release(updateAdapter);
                }
                // The in-memory list is updated apart from the database. If it is null, the count
                // bump and the filtering are both skipped, and null is posted.
                List<AppInfo> arrayList = appsRepository.installedApps;
                if (arrayList != null) {
                    Object obj;
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((AppInfo) obj).getPackageName(), str)) {
                            break;
                        }
                    }
                    // This is the first entry whose package name equals the argument. If there is
                    // none, no count changes.
                    AppInfo appInfo = (AppInfo) obj;
                    if (appInfo != null) {
                        List<AppInfo> arrayList2 = appsRepository.installedApps;
                        Integer usedTime = null;
                        if (arrayList2 != null) {
                            Object match;
                            Iterator it1 = arrayList2.iterator();
                            while (true) {
                                if (!it1.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = it1.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((AppInfo) match).getPackageName(), str)) {
                                    break;
                                }
                            }
                            // The second search finds the same first match, so the count rises by
                            // one, for example 4 becomes 5. A null count stays null rather than
                            // starting at 1.
                            if (match != null) {
                                Integer current = ((AppInfo) match).getUsedTime();
                                if (current != null) {
                                    usedTime = Integer.valueOf(current.intValue() + 1);
                                }
                            }
                        }
                        appInfo.setUsedTime(usedTime);
                    }
                }
                androidx.lifecycle.MutableLiveData liveData = appsRepository.filteredAppsLiveData;
                List<AppInfo> list = appsRepository.installedApps;
                Object result = null;
                if (list != null) {
                    ArrayList<AppInfo> arrayList3 = new ArrayList<>();
                    for (AppInfo t : list) {
                        // Only entries whose notUsingProxy is exactly TRUE are kept; null and
                        // FALSE are both left out.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(t.getNotUsingProxy(), Boolean.TRUE)) {
                            arrayList3.add(t);
                        }
                    }
                    ArrayList<String> arrayList4 = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(arrayList3, 10));
                    Iterator<AppInfo> it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        arrayList4.add(it2.next().getPackageName());
                    }
                    // filterAndSort receives the whole list plus the package names just collected,
                    // not only the matching entries.
                    result = appsRepository.filterAndSort(list, arrayList4);
                }
                // postValue may be called from this background thread. Observers get the value
                // later on the main thread, and if several values are posted first, only the
                // latest is delivered.
                liveData.postValue(result);
                return;
            // Sets the Bitmap in first on the entity reached through second, passing along the
            // val$d value that second carries.
            case 1:
                ((SVGADynamicEntity$a) this.second).this$0.setDynamicImage((Bitmap) this.first, ((SVGADynamicEntity$a) this.second).val$d);
                return;
            case 2:
                // The cache file path is built from val$c of the parser object in second.
                File file = SVGACache.INSTANCE.buildSvgaFile(((SVGAParser$b) this.second).val$c);
                Object obj2 = null;
                try {
                    // createNewFile runs only when the file is missing. FileOutputStream then
                    // replaces any earlier content with the bytes in first.
                    if (!file.exists()) {
                        obj2 = file;
                    }
                    if (obj2 != null) {
                        ((File) obj2).createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        outputStream.write((byte[]) this.first);
                    } finally {
                        // Closed in finally so the file handle is freed even when the write fails.
                        outputStream.close();
                    }
                    return;
                } catch (Exception e) {
                    LogUtils.INSTANCE.error("SVGAParser", "create cache file fail.", e);
                    // Any failure in creating or writing deletes the file, so no partly written
                    // cache entry is left behind.
                    file.delete();
                    return;
                }
            // Resumes the continuation in second with Unit on the current thread, without going
            // through the dispatch of the dispatcher in first.
            case 3:
                ((kotlinx.coroutines.CancellableContinuation) this.second).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.first, kotlin.Unit.INSTANCE);
                return;
            case 4:
                // The continuation in first receives a failure result built from the exception in
                // second, so the code awaiting it sees that exception thrown.
                CoroutineUtils.intercepted((kotlin.coroutines.Continuation) this.first).resumeWith(CoroutineUtils.createFailure((Exception) this.second));
                return;
            default:
                throw null;
        }
    }
}
