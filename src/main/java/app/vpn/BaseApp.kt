/*
 * Process-wide access point. onCreate stores the Application in two static fields, and the
 * companion's getters look up a system service from that context on each call. Nothing is looked
 * up ahead of time, so a service getter gives null when the context is unset or the service lookup
 * fails.
 */
package app.vpn

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.WindowManager

/**
 * Application base class: holds the process-wide context from onCreate on, and hands out the
 * system services the rest of the app asks for. Before onCreate every getter gives null.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both fields get the same instance, so either name gives the same context after onCreate.
        context = this
        appContext = this
    }

    companion object {
        @JvmField
        var context: Context? = null

        /** The same context as [context], under the name some callers read. */
        @JvmField
        var appContext: Context? = null

        /** Filled on first use by the callers that need it (the adaptive banner). */
        var windowManager: WindowManager? = null

        @JvmStatic
        fun getContext(): Context? = context

        /**
         * Same as getContext, for Kotlin callers.
         */
        fun ctx(): Context? = context

        /**
         * Java callers write BaseApp.Companion.getPackageManager(): a static form would hide the
         * instance getPackageManager() every Application has.
         */
        fun getPackageManager(): PackageManager? = context?.packageManager

        /**
         * A fresh lookup on each read. The as? cast gives null rather than throwing when the
         * service is missing or of another type.
         */
        @JvmStatic
        val notificationManager: NotificationManager?
            get() = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        /**
         * Same pattern as notificationManager: null before onCreate or when the service is not
         * available.
         */
        @JvmStatic
        fun getConnectivityManager(): ConnectivityManager? =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        /**
         * Same pattern again, for the telephony service.
         */
        @JvmStatic
        fun getTelephonyManager(): TelephonyManager? =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
