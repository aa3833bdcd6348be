/*
 * Holds a server list response with a result code, a port, and separate normal and premium lists
 * of city entries. Gson fills it through the short serialized keys. It can be passed between
 * Android components as a Parcelable: the Parcel constructor and writeToParcel must keep the same
 * field order, and CREATOR rebuilds instances through that constructor.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Description: All servers from all cities
 */
@Keep
data class AllServers(
    @field:SerializedName("e")
    var code: Int,

    @field:SerializedName("cp")
    var port: Int,

    @field:SerializedName("s")
    var normalServers: MutableList<CityAndServersVo>?,

    @field:SerializedName("p")
    var premiumServers: MutableList<CityAndServersVo>?

) : Parcelable {

    /**
     * Only a code of zero counts as success; every other value, including negative ones, is a
     * failure.
     */
    fun isSuccess(): Boolean {
        return code == 0
    }

    /**
     * Reads code, port and the two lists in exactly the order writeToParcel writes them, so a list
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(CityAndServersVo.CREATOR),
        parcel.createTypedArrayList(CityAndServersVo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(port)
        parcel.writeTypedList(normalServers)
        parcel.writeTypedList(premiumServers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<AllServers> {
            override fun createFromParcel(source: Parcel): AllServers {
                return AllServers(source)
            }

            override fun newArray(size: Int): Array<AllServers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
