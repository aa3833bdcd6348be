/*
 * Extends the server list response with a map from string keys to integer lists and a timestamp in
 * epoch milliseconds, and adds checks on the result. isValid combines isSuccess and hasServers,
 * while cacheStatus grades the age of the timestamp into one of the LIST_* levels. The Parcel
 * constructor must read code, port, both lists, the map and the timestamp in the same order
 * writeToParcel writes them, and the map travels as a Serializable.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Description: All servers from all cities
 */
@Keep
data class AllServers2(
    @field:SerializedName("e")
    var code: Int,

    @field:SerializedName("cp")
    var port: Int,

    @field:SerializedName("s")
    var normalServers: MutableList<CityAndServersVo2>?,

    @field:SerializedName("p")
    var premiumServers: MutableList<CityAndServersVo2>?,

    @field:SerializedName("mm")
    var mcc: HashMap<String, List<Int>>?,

    @field:SerializedName("ts")
    var time: Long = 0,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(CityAndServersVo2.CREATOR),
        parcel.createTypedArrayList(CityAndServersVo2.CREATOR),
        parcel.readSerializable() as HashMap<String, List<Int>>?,
        parcel.readLong(),
    )

    companion object {

        /** No timestamp saved */
        const val LIST_NO_TIMESTAMP = 0

        /** Older than three days */
        const val LIST_OUT_DATED = 1

        /** Between one and three days old */
        const val LIST_INNER_THREE_DAY = 2

        /** Between 30 minutes and one day old */
        const val LIST_INNER_ONE_DAY = 3

        /** Within the last 30 minutes */
        const val LIST_INNER_30_MIN = 4

        /** A list the app can use: answered without error and holding servers. */
        @JvmStatic
        fun isValid(servers: AllServers2?): Boolean = servers != null && servers.isSuccess() && hasServers(servers)

        // Returns true when either list holds at least one entry. A null object or a null list
        // counts as empty, so the result is false only when both lists are empty or absent.
        fun hasServers(servers: AllServers2?): Boolean {
            return (servers?.normalServers.orEmpty().isNotEmpty() ||
                    servers?.premiumServers.orEmpty().isNotEmpty())
        }

        /**
         * @param servers All servers from cache
         * @return one of the LIST_* constants
         */
        fun cacheStatus(servers: AllServers2?): Int {
            // A zero timestamp is treated the same as no cache object at all. The bounds are
            // strict, so an age of exactly three days still gives LIST_INNER_THREE_DAY. A
            // timestamp in the future gives a negative age and so LIST_INNER_30_MIN.
            return when {
                servers == null -> LIST_NO_TIMESTAMP
                servers.time == 0L -> LIST_NO_TIMESTAMP
                else -> {
                    // Epoch milliseconds do not depend on the calendar's time zone, so this is the
                    // current time on the same scale as the stored timestamp.
                    val nowDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
                    // The 30-minute bound is one day divided by 48: 86,400,000 / 48 = 1,800,000
                    // ms. For example, an age of two hours fails the first two checks and passes
                    // this one, giving LIST_INNER_ONE_DAY.
                    when {
                        // older than three days
                        nowDate - servers.time > TimeUnit.DAYS.toMillis(3) -> LIST_OUT_DATED
                        // older than one day
                        nowDate - servers.time > TimeUnit.DAYS.toMillis(1) -> LIST_INNER_THREE_DAY
                        // older than 30 minutes
                        nowDate - servers.time > TimeUnit.DAYS.toMillis(1) / 48 -> LIST_INNER_ONE_DAY
                        // fresher than 30 minutes
                        else -> LIST_INNER_30_MIN
                    }
                }
            }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<AllServers2> {
            override fun createFromParcel(source: Parcel): AllServers2 {
                return AllServers2(source)
            }

            override fun newArray(size: Int): Array<AllServers2?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun isSuccess(): Boolean {
        return code == 0
    }

    /**
     * The write order must mirror the Parcel constructor, so a new field has to be added at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(port)
        parcel.writeTypedList(normalServers)
        parcel.writeTypedList(premiumServers)
        parcel.writeSerializable(mcc)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }
}
