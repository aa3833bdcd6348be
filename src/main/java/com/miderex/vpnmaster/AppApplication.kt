/*
 * Sets up each process of the app, doing the full setup only in the process whose name equals the
 * package name. In that main process it registers itself with ProcessLifecycleOwner, so ON_START
 * and ON_STOP drive the shared foreground flags in the companion. It then launches background work
 * for data, asset copying, Firebase and ads. On the calling thread it loads preferences, language,
 * migration flags and a random probability, then passes attribution results to
 * AttributionListener. PrefsHolder.prefs is assigned on the main thread after the coroutine
 * starts, so the coroutine reads it through safe calls with -1 as the fallback. Other processes
 * only get Firebase, device info and a WebView data directory suffix.
 */
package com.miderex.vpnmaster

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.google.android.gms.ads.MobileAds
import com.miderex.attribution.ChannelManager
import com.miderex.attribution.ChannelListener

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import unnamed.AttributionConfig

import androidx.lifecycle.MutableLiveData

import app.main.ActivityTracker
import app.ChannelInitializer
import app.analysis.BuryingPoint
import app.datasource.DataInitializer
import app.datasource.PackageSignatureHelper
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.firebase.FirebaseRepository
import app.datasource.net.okhttp.DeviceInfo
import app.pay.PayPrefs
import app.vpn.BaseApp

@Suppress("unused")
class AppApplication : BaseApp(), LifecycleObserver {

    companion object {
        @JvmField
        var isForeground = false

        @JvmField var hasForegrounded = false

        @JvmField
        var initialized = false

        @JvmField
        var currentLanguage = "en"

        @JvmField
        var networkOperator: String? = null

        /**
         * Both lifecycle handlers leave the value 4 untouched; otherwise ON_STOP resets it to 0,
         * and ON_START sets it to 1 only once hasStarted is true.
         */
        @JvmField val foregroundState = AtomicInteger()

        @JvmField
        val hasStarted = AtomicBoolean()

        @JvmField
        val isVisible = AtomicBoolean()

        @JvmField
        val pending = AtomicBoolean()

        @JvmField
        val foregroundLiveData = MutableLiveData<Boolean>()

        @JvmField
        val bundleLiveData = MutableLiveData<Bundle>()

        @JvmField val counter = AtomicInteger()

        /** Set once the first non-empty channel of this process was taken from a dynamic link. */
        @JvmField
        val channelFirstComeIn = AtomicInteger()

        /**
         * On API 28 and above the pid argument is ignored. Below that, the name comes from a
         * reflective ActivityThread call, then from /proc/<pid>/cmdline if that gives null or
         * empty. If both fail, the result is null.
         */
        @JvmStatic
        fun currentProcessName(application: AppApplication, integer: Int? = android.os.Process.myPid()): String? {
            var processName: String?

            @Suppress("UsePropertyAccessSyntax")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName()
            } else {
                // 1) android.app.ActivityThread
                processName = try {
                    // Any failure here, including a missing method or a non-String result, yields
                    // null and falls through to the /proc read.
                    @SuppressLint("PrivateApi") val declaredMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName")
                    declaredMethod.invoke(null).let { it as? String }
                } catch (e: Exception) {
                    null
                }

                if (TextUtils.isEmpty(processName)) {
                    // 2) /proc/<pid>/cmdline
                    processName = run {
                        var name: String? = null
                        var br: BufferedReader? = null
                        try {
                            // cmdline holds the name followed by NUL bytes without a newline, so
                            // readLine returns it all; trimming every char up to ' ' strips that
                            // NUL padding.
                            br = BufferedReader(FileReader("/proc/$integer/cmdline"))
                            name = br.readLine()
                            if (!TextUtils.isEmpty(name)) {
                                name = name!!.trim { it <= ' ' }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            if (br != null) {
                                try {
                                    br.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }
                        }
                        name
                    }
                }
            }
            return processName
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context exists when secondary dex files
        // are loaded.
        MultiDex.install(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForeground = false
        lifecycleState = 1
        foregroundLiveData.setValue(false)
        isVisible.set(false)
        if (foregroundState.get() != 4) {
            foregroundState.set(0)
        }
    }

    /**
     * 1 means background and 2 means foreground. foregroundLiveData is set true only on a 1→2
     * change, so two ON_START events without an ON_STOP between them emit once.
     */
    private var lifecycleState = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForeground = true
        if (lifecycleState == 1) {
            // Set on the first foreground and never cleared in this class.
            hasForegrounded = true
            lifecycleState = 2
            foregroundLiveData.setValue(true)
        }
        if (hasStarted.get() && foregroundState.get() != 4) {
            foregroundState.set(1)
        }
    }

    override fun onCreate() {
        // Epoch millis taken before any setup, which are later sent with the attribution channel.
        // The UTC zone does not change this value.
        val startTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        super.onCreate()

        // A null process name counts as a secondary process.
        val isMainProcess = currentProcessName(this) == packageName
        if (isMainProcess) { // 主进程
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            // 在子线程中初始化第三方库和SDK
            GlobalScope.launch(ServerPrefs.scope) {
                val application = this@AppApplication
                DataInitializer.init()

                // 安装包更新后，将assets/acl下的文件复制到noBackupFilesDir
                val context = application.applicationContext
                // The install's lastUpdateTime acts as a version marker, so the acl assets are
                // recopied only when it differs from the stored "AssetUpdateTime".
                val lastUpdateTime = context.packageManager.getPackageInfo(
                    context.packageName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
                ).lastUpdateTime
                if ((PrefsHolder.prefs?.getLong("AssetUpdateTime", -1L) ?: -1L) != lastUpdateTime) {
                    val assets = context.assets
                    try {
                        // An IOException abandons the remaining files, yet the timestamp below is
                        // still stored, so the copy is not retried until the next package update.
                        for (file in assets.list("acl")!!) {
                            assets.open("acl/$file").use { input ->
                                FileOutputStream(File(context.noBackupFilesDir, file)).use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    } catch (e: IOException) {
                    }
                    PrefsHolder.prefs?.edit()?.putLong("AssetUpdateTime", lastUpdateTime)?.apply()
                }

                try {
                    com.google.firebase.FirebaseApp.initializeApp(application)
                } catch (e: Exception) {
                }
                try {
                    // Lowers the priority of the worker thread running this coroutine, after
                    // Firebase has been initialized.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                } catch (e: Exception) {
                }
                MobileAds.initialize(applicationContext)
            }

            // 初始化Firebase远程配置
            val mFirebaseRepository = FirebaseRepository.getInstance()
            mFirebaseRepository.init(applicationContext)

            // 启动检测APK签名的子线程，其他逻辑在主线程
            val assets = resources.assets
            val processName = currentProcessName(this)
            val signatures =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

            // Collects the hash code of each signing signature for the signature check below.
            val packageSignatures = ArrayList<Int>(signatures.size)
            for (signature in signatures) {
                packageSignatures.add(signature.hashCode())
            }
            PackageSignatureHelper.checkSignatures(this, assets, processName, packageSignatures)

            // 初始化应用内设置
            PrefsHolder.prefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)

            PayPrefs.prefs = getSharedPreferences("order_preferences", Context.MODE_PRIVATE)

            ServerPrefs.localeCache = Locale.getDefault().toString()

            ServerPrefs.networkOperatorCache = DeviceInfo.getNetworkOperator()

            // 当前所使用的应用内语言
            var lowerCase = Locale.getDefault().language.lowercase(Locale.ENGLISH)
            val playload = PrefsHolder.prefs?.getString("CurrentLanguage", null)?.lowercase(Locale.ENGLISH)
            if ("ar" == lowerCase && playload == null) lowerCase = "en"
            if (playload == null) {
                for (l in resources.getStringArray(R.array.languages_code)) {
                    if (l == lowerCase) {
                        currentLanguage = lowerCase
                        PrefsHolder.prefs?.edit()?.putString(
                            "CurrentLanguage",
                            lowerCase
                        )
                            ?.commit()
                    }
                }
            } else currentLanguage = playload

            // One-time step: a stored code below 7512, or none (read as 0), is raised to 7512.
            // Next launch skips this, after the server list is set to be fetched in full and
            // vipServerId is cleared.
            if ((PrefsHolder.prefs?.getInt("lastAppVersionCode", 0) ?: 0) < 7512) {
                PrefsHolder.prefs?.edit()?.putInt(
                    "lastAppVersionCode",
                    7512
                )
                    ?.apply()
                with(ServerPrefs.INSTANCE) {
                    fetchFullListFromServer = true
                    vipServerId = null
                }
            }

            // Converts the stored "p" flag into "vu" = 1 and removes it, then turns on vpnSwitchV2
            // with usingVersions 1.
            if (PrefsHolder.prefs?.getBoolean("p", false) ?: false) {
                PrefsHolder.prefs?.edit()
                    ?.putInt("vu", 1)
                    ?.apply()
                PrefsHolder.prefs?.edit()?.remove("p")?.apply()

                ServerPrefs.vpnSwitchV2 = true
                ServerPrefs.INSTANCE.usingVersions = 1
            }

            val usingVersions = ServerPrefs.INSTANCE.usingVersions
            // Any positive usingVersions turns on vpnSwitchV2.
            if (usingVersions > 0) {
                ServerPrefs.vpnSwitchV2 = true
                ServerPrefs.INSTANCE.usingVersions = usingVersions
            }

            // -1 marks an unset value. A number in 1..10000 inclusive is drawn once and saved
            // under "probability".
            if (ServerPrefs.probability == -1) {
                val newValue = (1..10000).random()
                if (newValue != ServerPrefs.probability) {
                    ServerPrefs.probability = newValue
                    PrefsHolder.prefs?.edit()?.putInt("probability", newValue)?.apply()
                }
            }

            // 监听Activity生命周期
            registerActivityLifecycleCallbacks(ActivityTracker())

            // 初始化渠道Channel，获取推(外)荐(链)来源渠道
            ChannelManager.init(
                this.applicationContext,
                PrefsHolder.prefs?.getString("uuid", null) == null,
                AttributionConfig.Builder().enableInstallReferrer().setKochavaLogLevel(5).enableKochava("YOUR_KOCHAVA_APP_GUID")
                    .setTimeout(25000L).build(), null,
                AttributionListener(startTime)
            )
        } else {
            // Secondary processes skip all preference and attribution setup. A failing Firebase
            // init is swallowed, which also skips the DeviceInfo launch.
            try {
                com.google.firebase.FirebaseApp.initializeApp(this)

                GlobalScope.launch {
                    DeviceInfo.init()
                }
            } catch (e: Exception) {
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                // From API 28 each process using WebView needs its own data directory, and the
                // suffix must be set before any WebView is created here.
                WebView.setDataDirectorySuffix(packageName)
        }
    }

    /**
     * Forwards attribution results, carrying the onCreate start time for the report.
     */
    private class AttributionListener(private val startTime: Long) : ChannelListener {
        override fun onGetKochava(bundle: Bundle) {
            // Values are stringified from the bundle. A report is sent only for a non-empty
            // channel, and a missing sub_channel goes out as "".
            val channelId = bundle.get("channel")?.toString()
            val subChannel = bundle.get("sub_channel")?.toString()
            if (!TextUtils.isEmpty(channelId)) {
                BuryingPoint.uploadKochavaChannel(channelId ?: "", subChannel ?: "", startTime)
            }
        }

        override fun onGetChannel(bundle: Bundle) {
            // 在子线程中同步渠道数据
            GlobalScope.launch(Dispatchers.IO) {
                ChannelInitializer.sync(bundle)
            }
        }
    }
}
