/*
 * Holds the tx and rx rates, totals and peak rates as six longs and passes them between processes
 * as a Parcelable whose CREATOR is a separate TrafficCreator. Equality and hashing cover all six
 * values.
 */
package com.miderex.core.analyse

import android.os.Parcel
import android.os.Parcelable
import com.miderex.core.vpn.parcel.TrafficCreator

class Traffic(
        var txRate: Long = 0,
        var rxRate: Long = 0,
        var txTotal: Long = 0,
        var rxTotal: Long = 0,
        var txRateMax: Long = 0,
        var rxRateMax: Long = 0
) : Parcelable {
    override fun toString(): String {


        return "Traffic(txRate=$txRate, rxRate=$rxRate, txTotal=$txTotal, " +
                "rxTotal=$rxTotal, txRateMax=$txRateMax, rxRateMax=$rxRateMax)"
    }

    /**
     * Writes the six longs in constructor order. Whatever reads this parcel must read them back in
     * exactly this order, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(txRate)
        dest.writeLong(rxRate)
        dest.writeLong(txTotal)
        dest.writeLong(rxTotal)
        dest.writeLong(txRateMax)
        dest.writeLong(rxRateMax)
    }

    override fun describeContents() = 0

    /** A snapshot with the same six values. */
    fun copy() = Traffic(txRate, rxRate, txTotal, rxTotal, txRateMax, rxRateMax)

    companion object {
        // @JvmField makes CREATOR a plain static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = TrafficCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Traffic) return false

        if (txRate != other.txRate) return false
        if (rxRate != other.rxRate) return false
        if (txTotal != other.txTotal) return false
        if (rxTotal != other.rxTotal) return false
        if (txRateMax != other.txRateMax) return false
        if (rxRateMax != other.rxRateMax) return false

        return true
    }

    override fun hashCode(): Int {
        var result = txRate.hashCode()
        result = 31 * result + rxRate.hashCode()
        result = 31 * result + txTotal.hashCode()
        result = 31 * result + rxTotal.hashCode()
        result = 31 * result + txRateMax.hashCode()
        result = 31 * result + rxRateMax.hashCode()
        return result
    }

}
