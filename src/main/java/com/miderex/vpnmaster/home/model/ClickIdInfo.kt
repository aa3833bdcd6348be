/*
 * Carries a click id and its error number, read from JSON under the keys "e" and "clickid" and
 * passed between Android components as a Parcelable.
 */
package com.miderex.vpnmaster.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClickIdInfo(
    @SerializedName("e")
    var errno: Int,
    @SerializedName("clickid")
    var clickId: String?,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, int then string; changing one order without the
     * other would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errno)
        parcel.writeString(clickId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is ClickIdInfo && errno == other.errno && clickId == other.clickId

        }
    }

    override fun hashCode(): Int {
        var result = errno
        result = 31 * result + (clickId?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ClickIdInfo> {
        override fun createFromParcel(parcel: Parcel): ClickIdInfo {
            return ClickIdInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClickIdInfo?> {
            return arrayOfNulls(size)
        }
    }

}
