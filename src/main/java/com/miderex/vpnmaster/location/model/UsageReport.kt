/*
 * Carries one connection's usage record: country name, a flag pair, server address, duration,
 * received and sent totals, a premium flag, and city, vps and port numbers. It turns that record
 * into a Parcel and back again.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UsageReport(
        var countryName: String?,
        var countryFlag: Pair<String, Int>?,
        var serverIp: String?,
        var duration: Long,
        var rxTotal: Long,
        var txTotal: Long,
        var isPremium: Boolean,
        var cityId: Int,
        var vpsId: Int,
        var port: Int
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UsageReport> = object : Parcelable.Creator<UsageReport> {
            override fun createFromParcel(source: Parcel): UsageReport = UsageReport(source)
            override fun newArray(size: Int): Array<UsageReport?> = arrayOfNulls(size)
        }
    }

    /**
     * The reads must match writeToParcel field for field and in the same order, or every later
     * value shifts. countryFlag comes back through Java serialization and is cast to a Pair.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readSerializable() as Pair<String, Int>?,
            source.readString(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(countryName)
        writeSerializable(countryFlag)
        writeString(serverIp)
        writeLong(duration)
        writeLong(rxTotal)
        writeLong(txTotal)
        // The Boolean is written as an Int, 1 for true and 0 for false. The reader treats only 1
        // as true.
        writeInt((if (isPremium) 1 else 0))
        writeInt(cityId)
        writeInt(vpsId)
        writeInt(port)
    }
}
