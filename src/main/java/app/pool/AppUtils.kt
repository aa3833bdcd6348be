/*
 * Small shared helpers: quietly closing sockets and channels, converting dp to pixels, formatting
 * durations and transfer speeds, parsing numeric IP addresses, hashing text, and reading screen
 * size, user serial number and a cached ConnectivityManager. Most functions are stateless. The
 * shared state is the lazily resolved parseMethod, the connectivityManager cache (filled on first
 * request) and the public tempFiles list.
 */
package app.pool

import android.content.Context
import android.net.ConnectivityManager
import android.net.LocalSocket
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.system.Os
import android.system.OsConstants
import android.util.TypedValue
import com.miderex.vpnmaster.R
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.net.InetAddress
import java.nio.channels.SelectableChannel
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppUtils {
    @JvmField
    val instance: AppUtils = this

    /**
     * Only IOException from close is swallowed, and any other exception still reaches the caller;
     * source is not read.
     */
    fun LocalSocket.closeQuietly(source: String) {
        try {
            close()
        } catch (e: IOException) {
        }
    }


    fun SelectableChannel.closeQuietly(source: String) {
        try {
            close()
        } catch (e: IOException) {
        }
    }

    fun getNoBackupFilesDir(context: Context): File {
        return context.noBackupFilesDir
    }

    fun dpToPx(context: Context, dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
    )

    /**
     * applyDimension multiplies by density and the division removes it again, so the result
     * depends only on the is_tv flag, e.g. 10 dp gives 15 on TV and 30 elsewhere.
     */
    fun dpToAdaptivePx(context: Context, dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
    ) / context.resources.displayMetrics.density * (if (context.resources.getBoolean(R.bool.is_tv)) 1.5f else 3f)

    @JvmStatic
    fun formatDuration(timestamp: Long): String {
        // Hours are not wrapped at 24. Minutes and seconds are the remainders after whole hours
        // and whole minutes, e.g. 3,725,000 ms gives 1, 62 - 60 = 2 and 3725 - 3720 = 5, so the
        // result is "01 : 02 : 05".
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(timestamp)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(timestamp)
        )
        return java.lang.String.format(Locale.ENGLISH, "%02d : %02d : %02d", hours, minutes, seconds)
    }

    fun formatShortDuration(timestamp: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(timestamp)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(timestamp)
        )

        // Any duration under an hour is written as minutes and seconds, e.g. 65,000 ms gives
        // "01:05". From one hour up, hours are added, e.g. "01:02:05".
        return if (hours == 0L && minutes != 0L) {
            java.lang.String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        } else if (hours == 0L && minutes == 0L) {
            java.lang.String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        } else {
            java.lang.String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Matches a run of exactly eight characters that are each 0 or 1.
     */
    internal val binaryPattern = Regex("[0-1]{8}")

    /**
     * Resolved once, on first access, by NumericAddressMethodProvider. It is used only for IPv6
     * addresses below API 29.
     */
    private val parseMethod: Method? by lazy(NumericAddressMethodProvider.instance)

    private var connectivityManager: ConnectivityManager? = null

    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager? {
        // The first caller's context fills the cache, and later calls return that instance
        // whatever context they pass. If the cast yields null, nothing is cached and the next call
        // tries again.
        if (connectivityManager == null) {
            synchronized(AppUtils::class.java) {
                if (connectivityManager == null) {
                    connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                }
            }
        }
        return connectivityManager
    }

    /**
     * Returns the Int when it is present, otherwise the String.
     */
    internal fun Pair<String, Int?>.getFlag(): Any = second ?: first

    fun getScreenHeight(context: Context?): Int {
        return context?.resources?.displayMetrics?.heightPixels ?: 0
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    @JvmField
    val tempFiles = ArrayList<File>()

    /**
     * Under 1000 KB it uses whole kilobytes, e.g. 512,000 gives "500KB/s". Above that it gives
     * megabytes with two decimals, e.g. 2,097,152 gives "2.00MB/s". Null or negative input gives
     * "0".
     */
    fun formatSpeed(text: Long?): String {
        var lastSpeedString = "0"
        if (text != null && text >= 0) {
            lastSpeedString = if (text / 1024f in 0.0..999.0) "${text / 1024}KB/s"
            else String.format("%.2f", text / 1024f / 1024) + "MB/s"
        }
        return lastSpeedString
    }

    fun String.md5(): String {
        val md = MessageDigest.getInstance("MD5")
        // BigInteger drops leading zero digits, so the padding keeps the hex string at 32
        // characters.
        return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
    }

    fun parseInetAddress(address: String): InetAddress? {
        // inet_pton returns null for text that is not a literal address of that family, so IPv4 is
        // tried first, then IPv6. Host names are never resolved, and they give null.
        return Os.inet_pton(OsConstants.AF_INET, address) ?: run {
            Os.inet_pton(OsConstants.AF_INET6, address)?.let {
                // From API 29 the inet_pton result is returned as is. Below that, the IPv6 text is
                // parsed again through the reflective method.
                if (Build.VERSION.SDK_INT >= 29) it else {
                    parseMethod?.invoke(
                        null, address
                    ) as? InetAddress
                }
            }
        }
    }

    fun getUserSerialNumber(context: Context): Long {
        val myUserHandle = Process.myUserHandle()
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        return userManager.getSerialNumberForUser(myUserHandle)
    }

    /** Non-extension form of SelectableChannel.closeQuietly. */
    @JvmName("closeChannelQuietly")
    fun closeQuietly(channel: SelectableChannel, source: String) = channel.closeQuietly(source)

    /** Non-extension form of String.md5. */
    @JvmName("md5Of")
    fun md5(text: String): String = text.md5()

    /** The cached ConnectivityManager (see getConnectivityManager) for this context. */
    val Context.connectivityManager: ConnectivityManager?
        @JvmName("connectivityManagerOf")
        get() = getConnectivityManager(this)

    /** dpToPx truncated to whole pixels. */
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp).toInt()

    /** Same as formatDuration. */
    fun format(timestamp: Long): String = formatDuration(timestamp)

    /** Same as getScreenWidth. */
    fun getDeviceWidth(context: Context?): Int = getScreenWidth(context)

    /** The drawable id of a flag when it has one, otherwise its image URL (see getFlag). */
    @JvmStatic
    fun pickNonNull(flag: Pair<String, Int?>): Any = flag.getFlag()

    val Pair<String, Int?>.nonNullImageUrl: Any
        get() = getFlag()

    /**
     * SHA-256 of the text as lower-case hex. BaseVpnService compares the start of the package
     * name's hash with the prefixes it expects.
     */
    fun hash(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        // Padding keeps the hex at 64 characters, so comparing the hash's first characters against
        // a prefix still works when the digest starts with zero bits.
        return BigInteger(1, digest).toString(16).padStart(64, '0')
    }
}
