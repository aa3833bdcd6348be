/*
 * Describes an available app upgrade parsed from short JSON keys, with version, title, content
 * lines, an action code and two links, and moves it between components as a Parcelable. The parcel
 * constructor and writeToParcel must list the eight fields in the same order and with matching
 * types.
 */
package com.miderex.vpnmaster.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpgradeInfo(
    @SerializedName("e")
    var errno: Int,

    @SerializedName("vc")
    var versionCode: Int,

    @SerializedName("vn")
    var versionName: String?,

    @SerializedName("t")
    var title: String?,

    @SerializedName("c")
    var content: MutableList<String>?,

    @SerializedName("a")
    var action: Int,

    @SerializedName("g")
    var gp: String?,

    @SerializedName("u") // apk url
    var apkLink: String?,
) : Parcelable {
    /**
     * createStringArrayList pairs with writeStringList below, so a null content list comes back
     * null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        source.readInt(),
        source.readString(),
        source.readString()
    )

    /**
     * Only action code 1 counts as forced; any other value does not.
     */
    fun forced() = action == 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(errno)
        writeInt(versionCode)
        writeString(versionName)
        writeString(title)
        writeStringList(content)
        writeInt(action)
        writeString(gp)
        writeString(apkLink)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeInfo> = object : Parcelable.Creator<UpgradeInfo> {
            override fun createFromParcel(source: Parcel): UpgradeInfo = UpgradeInfo(source)
            override fun newArray(size: Int): Array<UpgradeInfo?> = arrayOfNulls(size)
        }
    }

}
