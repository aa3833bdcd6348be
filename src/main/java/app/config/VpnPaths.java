/*
 * Provides process-wide locations for the VPN's working files, plus one shared ProxyConfig. All of
 * them live in static fields, so every caller sees the same values. Loading the class picks three
 * random loopback ports and builds the config once. The file getters build their File on first use
 * under a lock on VpnPaths.class and create its parent directory when it is missing. getDataDirs
 * fills a shared list in AppUtils with candidate app data directories on its first call and
 * returns that same list from then on.
 */
package app.config;

import android.content.Context;

import app.pool.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VpnPaths {
    /**
     * Null until the first getAnalyseFile call, then reused for the life of the process.
     */
    public static File analyseFile;
    public static File cacheFile;
    public static final VpnPaths INSTANCE = new VpnPaths();
    /**
     * Set once by getProtectFile.
     */
    public static File protectFile;
    /**
     * Set once by getSockPath; callers only receive its absolute path.
     */
    public static File sockPathFile;
    /**
     * Built in the static block from the three random sockets below. It is public and not final,
     * so it can be replaced.
     */
    public static ProxyConfig config;
    public static InetSocketAddress domainSocketAddress;
    /**
     * Loopback address whose port is drawn when the class loads; the static block gives the
     * ranges.
     */
    public static InetSocketAddress localSocketAddress;
    public static InetSocketAddress usaSocketAddress;

    static {
        kotlin.random.Random random = kotlin.random.Random.Default;
        // nextInt(700) yields 0 to 699, so this port lies in 1300..1999; a draw of 100 gives 1400.
        int localPort = random.nextInt(700) + 1300;
        localSocketAddress = new InetSocketAddress("127.0.0.1", localPort);
        // Same draw offset by 5300, so the range is 5300..5999; a draw of 100 gives 5400.
        int domainPort = random.nextInt(700) + 5300;
        domainSocketAddress = new InetSocketAddress("127.0.0.1", domainPort);
        // Offset 1893 gives a range of 1893..2592; a draw of 100 gives 1993.
        int usaPort = random.nextInt(700) + 1893;
        usaSocketAddress = new InetSocketAddress("127.0.0.1", usaPort);
        String hostString = localSocketAddress.getHostString();
        Intrinsics.checkNotNullExpressionValue(hostString, "localSocket.hostString");
        int port = localSocketAddress.getPort();
        String hostString2 = domainSocketAddress.getHostString();
        Intrinsics.checkNotNullExpressionValue(hostString2, "domainSocket.hostString");
        int port2 = domainSocketAddress.getPort();
        String hostString3 = usaSocketAddress.getHostString();
        Intrinsics.checkNotNullExpressionValue(hostString3, "usaSocket.hostString");
        // Arguments follow the ProxyConfig constructor order. First come the SOCKS5 host and port,
        // then the DNS host and port. Next come the fixed TUN, normal VPN and VPN DNS addresses,
        // and last the second SOCKS5 host and port. The ports stay fixed for the life of the
        // process.
        config = new ProxyConfig(hostString, port, hostString2, port2, "172.19.0.2", "172.19.0.1", "10.20.211.1", hostString3, usaSocketAddress.getPort());
    }

    /**
     * Double-checked locking on VpnPaths.class means concurrent first calls build the File only
     * once. getSockPath and getProtectFile share the same lock. Only the path and its parent
     * directory are prepared; the file itself is not created here.
     */
    public final File getAnalyseFile(Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        if (analyseFile == null) {
            synchronized (VpnPaths.class) {
                if (analyseFile == null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    analyseFile = new File(appUtils.getNoBackupFilesDir(context), "analyse");
                    File file = analyseFile;
                    Intrinsics.checkNotNull(file);
                    File parentFile = file.getParentFile();
                    // Directory creation runs only when the parent is missing. A null parent skips
                    // mkdirs without throwing.
                    if (!(parentFile != null && parentFile.exists())) {
                        File file2 = analyseFile;
                        Intrinsics.checkNotNull(file2);
                        File parentFile2 = file2.getParentFile();
                        if (parentFile2 != null && !parentFile2.exists()) {
                            File file3 = analyseFile;
                            Intrinsics.checkNotNull(file3);
                            File parentFile3 = file3.getParentFile();
                            // mkdirs returning false means the directory could not be made, which
                            // is reported as an IOException carrying the file's absolute path.
                            if (parentFile3 == null || !parentFile3.mkdirs()) {
                                File file4 = analyseFile;
                                Intrinsics.checkNotNull(file4);
                                throw new IOException("Can't crate file in " + file4.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
        File file5 = analyseFile;
        Intrinsics.checkNotNull(file5);
        return file5;
    }

    /**
     * Uses the same lazy, locked setup as getAnalyseFile for the sock_path file, but returns its
     * absolute path as a String. The method declares no checked exceptions, so the catch passes
     * any failure, including the IOException from mkdirs, through sneakyThrow unchanged.
     */
    public final String getSockPath(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            if (sockPathFile == null) {
                synchronized (VpnPaths.class) {
                    if (sockPathFile == null) {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        sockPathFile = new File(appUtils.getNoBackupFilesDir(context), "sock_path");
                        File file = sockPathFile;
                        Intrinsics.checkNotNull(file);
                        File parentFile = file.getParentFile();
                        if (!(parentFile != null && parentFile.exists())) {
                            File file2 = sockPathFile;
                            Intrinsics.checkNotNull(file2);
                            File parentFile2 = file2.getParentFile();
                            if (parentFile2 != null && !parentFile2.exists()) {
                                File file3 = sockPathFile;
                                Intrinsics.checkNotNull(file3);
                                File parentFile3 = file3.getParentFile();
                                if (parentFile3 == null || !parentFile3.mkdirs()) {
                                    File file4 = sockPathFile;
                                    Intrinsics.checkNotNull(file4);
                                    throw new IOException("Can't crate file in " + file4.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
            File file5 = sockPathFile;
            Intrinsics.checkNotNull(file5);
            String absolutePath = file5.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getFdFile(context).absolutePath");
            return absolutePath;
        } catch (Throwable throwable) {
            // sneakyThrow always throws itself. The surrounding throw only lets the method end
            // without a return after the catch.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns AppUtils.tempFiles itself and fills it only while it is empty. Later calls therefore
     * reuse the same directories, and any change a caller makes to the returned list is seen by
     * all callers.
     */
    public final List<File> getDataDirs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppUtils appUtils = AppUtils.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<File> arrayList = AppUtils.tempFiles;
        boolean empty = true;
        if (arrayList != null && !arrayList.isEmpty()) {
            empty = false;
        }
        if (empty) {
            // Candidates, in order: the no_backup and data directories under the user serial
            // number, the platform no-backup directory, the user 0 variants, the /data/data
            // no_backup path and finally the files directory.
            File file = new File("/data/user/" + appUtils.getUserSerialNumber(context) + '/' + context.getPackageName() + "/no_backup");
            File file2 = new File("/data/user/" + appUtils.getUserSerialNumber(context) + '/' + context.getPackageName());
            File noBackupFilesDir = context.getNoBackupFilesDir();
            File file3 = new File("/data/user/0/" + context.getPackageName() + "/no_backup");
            File file4 = new File("/data/user/0/" + context.getPackageName());
            File file5 = new File("/data/data/" + context.getPackageName() + "/no_backup");
            File filesDir = context.getFilesDir();
            // Candidate data directories, de-duplicated by absolute path.
            Iterable $this$distinctBy$iv = CollectionsKt.arrayListOf(new File[]{file, file2, noBackupFilesDir, file3, file4, file5, filesDir});
            HashSet set = new HashSet();
            ArrayList distinct = new ArrayList();
            for (Object e : $this$distinctBy$iv) {
                // HashSet.add returns false for an absolute path already seen, so the first
                // occurrence wins. With a user serial number of 0, file3 and file4 repeat file and
                // file2 and are dropped.
                if (set.add(((File) e).getAbsolutePath())) {
                    distinct.add(e);
                }
            }
            arrayList = AppUtils.tempFiles;
            // Appends to the shared list rather than replacing it; on this path the list was
            // empty.
            arrayList.addAll(distinct);
        }
        return arrayList;
    }

    /**
     * Uses the same lazy, locked setup as getAnalyseFile, for the protect_path file under the
     * no-backup directory.
     */
    public final File getProtectFile(Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        if (protectFile == null) {
            synchronized (VpnPaths.class) {
                if (protectFile == null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    protectFile = new File(appUtils.getNoBackupFilesDir(context), "protect_path");
                    File file = protectFile;
                    Intrinsics.checkNotNull(file);
                    File parentFile = file.getParentFile();
                    if (!(parentFile != null && parentFile.exists())) {
                        File file2 = protectFile;
                        Intrinsics.checkNotNull(file2);
                        File parentFile2 = file2.getParentFile();
                        if (parentFile2 != null && !parentFile2.exists()) {
                            File file3 = protectFile;
                            Intrinsics.checkNotNull(file3);
                            File parentFile3 = file3.getParentFile();
                            if (parentFile3 == null || !parentFile3.mkdirs()) {
                                File file4 = protectFile;
                                Intrinsics.checkNotNull(file4);
                                throw new IOException("Can't crate file in " + file4.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
        File file5 = protectFile;
        Intrinsics.checkNotNull(file5);
        return file5;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
