/*
 * Carries a mode number and three optional string lists (hosts, remote DNS and local DNS) between
 * processes as a Parcelable, with the companion object serving as its CREATOR.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable

data class ProxyHostConfig(
        @JvmField var mode: Int,
        @JvmField var hostList: List<String>?,
        @JvmField var remoteDnsList: List<String>?,
        @JvmField var localDnsList: List<String>?
) : Parcelable {
    /**
     * Reads in write order. A list written as null comes back as null, because writeStringList
     * marks null with a length of -1 and createStringArrayList returns null for it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
        parcel.writeStringList(hostList)
        parcel.writeStringList(remoteDnsList)
        parcel.writeStringList(localDnsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes it the static CREATOR field that Android looks up
     * on Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<ProxyHostConfig> {
        override fun createFromParcel(parcel: Parcel): ProxyHostConfig {
            return ProxyHostConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProxyHostConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyHostConfig) return false

        if (mode != other.mode) return false
        // List equality compares element by element, so the same strings in a different order are
        // not equal.
        if (hostList != other.hostList) return false
        if (remoteDnsList != other.remoteDnsList) return false
        if (localDnsList != other.localDnsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode
        result = 31 * result + (hostList?.hashCode() ?: 0)
        result = 31 * result + (remoteDnsList?.hashCode() ?: 0)
        result = 31 * result + (localDnsList?.hashCode() ?: 0)
        return result
    }
}
