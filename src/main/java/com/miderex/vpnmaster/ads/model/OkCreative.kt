/*
 * Carries one ad creative's ids, type and optional texts and links across a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: three ints, then four
 * strings. CREATOR is what the platform calls to rebuild an instance.
 */
package com.miderex.vpnmaster.ads.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class OkCreative(
    val cid: Int,//广告计划id
    val crid: Int, // 广告单元id
    val type: Int, // 广告单元类型
    val title: String? = null,
    val desc: String? = null,
    val logo: String? = null,
    val url: String? = null,
) : Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Reordering only one side
     * shifts every later value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cid)
        dest.writeInt(crid)
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(logo)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OkCreative> = object : Parcelable.Creator<OkCreative> {
            override fun createFromParcel(source: Parcel): OkCreative {
                return OkCreative(source)
            }

            override fun newArray(size: Int): Array<OkCreative?> {
                return arrayOfNulls(size)
            }
        }
    }
}
