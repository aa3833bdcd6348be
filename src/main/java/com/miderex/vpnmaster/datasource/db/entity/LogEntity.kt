/*
 * Describes one log record waiting to be uploaded: a type tag, a payload block, an id and a
 * creation time in epoch milliseconds. The upload url is worked out once, when the object is
 * built, from the type. The base address comes from the FirebaseRepository singleton's remote
 * config when one is returned, and otherwise from its defaults map, and a path fixed for each type
 * is appended. Because url is a val computed in the initializer, reassigning type afterwards
 * leaves the old url in place, and a config change reaches only records created after it.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import app.datasource.firebase.FirebaseRepository
import java.util.Calendar
import java.util.TimeZone

/**
 * Only type and block are constructor properties, so equals, hashCode and toString ignore id, time
 * and url, and two records with the same type and block compare equal even if they were created at
 * different times. copy() builds a fresh object, so its id goes back to 0 and its time and url are
 * computed again.
 */
@Keep
data class LogEntity(
    var type: String,
    var block: String
) {

    /**
     * Starts at 0 for every new instance, copies included; nothing in this class assigns it.
     */
    var id: Int = 0

    /**
     * Date.getTime() counts milliseconds since the epoch regardless of zone, so the GMT calendar
     * gives the same number as System.currentTimeMillis() at that moment, and the zone argument
     * changes nothing here.
     */
    var time: Long = Calendar.getInstance(TimeZone.getTimeZone("GMT")).time.time

    // Upload endpoint for this log type: "base_log_url" from remote config (or the bundled defaults) plus a path
    val url: String? = when (type) {
        "serversPing" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            // Only the branch matching type runs, so each record does one lookup. The defaults map
            // is read only when getRemoteConfig() returns null, and if the chosen lookup yields
            // null the elvis turns it into an empty base. For example, base "B" with type
            // "speedTest" gives "B/spt", and with no base found the result is just "/spt".
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/delay"
        "globalProxyList" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            // Every branch repeats the same base lookup and differs only in its suffix, and no two
            // listed types share a suffix. Adding a type means adding a branch with its own
            // suffix.
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/plst"
        "apiCall" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/api"
        "realtimeTraffic" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/con2"
        "singleConnection" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/scon"
        "allApps" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/inst"
        "speedTest" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/spt"
        "admobPurchase" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/pruc"
        "upgrade" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/upd"
        "quickLaunch" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/fast"
        "hosts" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/acc"
        "admobShow" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/addsp"
        "showHarbourAds" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/addisp"
        "userViews" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/view"
        "checkConnection" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/netdiag"
        "disconnect" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/disc"
        "uploadKochava" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/koch"
        "usageRating" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/rate"
        "harbourAdsClick" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/adclick"
        "admobClick" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/adclk"
        "connOverview" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/conn"
        "uploadChannel" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/attr"
        "globalProxyChange" -> (FirebaseRepository.getInstance().let { repo ->
            val config = repo.getRemoteConfig()
            // Types are matched exactly and case-sensitively, so any other string, such as
            // "SpeedTest", falls through to else and leaves url null.
            if (config != null) config.getString("base_log_url") else repo.defaults["base_log_url"]
        } ?: "") + "/pset"
        else -> null
    }

}
