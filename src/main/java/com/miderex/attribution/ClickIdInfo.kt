/*
 * Holds a click-id response: Gson maps JSON "e" to errno and "clickid" to clickId, and Parcelable
 * lets an instance travel through a Parcel.
 */
package com.miderex.attribution

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClickIdInfo(
    @SerializedName(value = "e")
    var errno: Int,

    @SerializedName(value = "clickid")
    var clickId: String?

) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, int first, then string; the two
     * must stay in step.
     */
    constructor(parcel: Parcel) : this(
        errno = parcel.readInt(),
        clickId = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errno)
        parcel.writeString(clickId)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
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
