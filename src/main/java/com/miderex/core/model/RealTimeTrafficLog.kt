/*
 * Carries a session id and five nullable integers (city, vps, auto and proxyAll values and a
 * connect count) between processes as a Parcelable data class, whose generated equals and hashCode
 * cover all six properties.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable

data class RealTimeTrafficLog(var cityId: Int?,
                              var vpsId: Int?,
                              var auto: Int?,
                              var proxyAll: Int?,
                              var sessionId: String?,
                              var connectCount: Int?
): Parcelable {
    /**
     * readValue reads back the type tag written by writeValue, so a null Int returns as null; the
     * as? Int cast also gives null if a non-Int value was stored.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    /**
     * writeValue writes a type tag before each value, which lets the nullable Ints keep null; the
     * order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(cityId)
        parcel.writeValue(vpsId)
        parcel.writeValue(auto)
        parcel.writeValue(proxyAll)
        parcel.writeString(sessionId)
        parcel.writeValue(connectCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealTimeTrafficLog> {
        override fun createFromParcel(parcel: Parcel): RealTimeTrafficLog {
            return RealTimeTrafficLog(parcel)
        }

        override fun newArray(size: Int): Array<RealTimeTrafficLog?> {
            return arrayOfNulls(size)
        }
    }

}
