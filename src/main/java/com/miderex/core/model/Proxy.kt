/*
 * Describes one proxy server entry. Gson fills the connection details (host, password, port,
 * method) from JSON through @SerializedName, and the app sets the location, feature flags and MTU.
 * It is Parcelable: writeToParcel flattens the twenty fields in declaration order, the Parcel
 * constructor rebuilds them in that same order, and CREATOR delegates to ProxyCreator. Equality
 * and hashing are written out by hand over all twenty fields.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable
import app.config.ProxyCreator
import com.google.gson.annotations.SerializedName

data class Proxy(@SerializedName("server") val host: String?,
                 @SerializedName("password") val pass: String?,
                 @SerializedName("server_port") val port: Int,
                 @SerializedName("method") val method: String?,
                 @SerializedName("idle") val idle: Boolean,
                 var cityId: Int,
                 var vpsId: Int,
                 @SerializedName("limited") val limited: Boolean,
                 var abbreviation: String?,
                 var cityFlag: Pair<String, Int>?,
                 var old: Boolean,
                 var obfs: Boolean,
                 var isPremium: Boolean,
                 var ipv6: Boolean,
                 var obfsParam: String?,
                 var testOnly: Boolean,
                 var adsOnly: Boolean,
                 var v2ray: Boolean,
                 var v2rayParam: String?,
                 var mtu: Int
) : Parcelable {

    /** The server's host name or address. */
    fun address(): String? = host

    /**
     * Must read in exactly the order writeToParcel writes. Booleans come back from ints, so only 1
     * reads as true and any other value, such as 0 or 2, reads as false.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            source.readString(),
            source.readSerializable() as Pair<String, Int>?,
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString(),
            source.readInt())

    /**
     * Each Boolean is stored as an int, 1 for true and 0 for false. Adding, removing or reordering
     * a line here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(pass)
        dest.writeInt(port)
        dest.writeString(method)
        dest.writeInt((if (idle) 1 else 0))
        dest.writeInt(cityId)
        dest.writeInt(vpsId)
        dest.writeInt((if (limited) 1 else 0))
        dest.writeString(abbreviation)
        // Kotlin's Pair implements Serializable, so the whole pair, with its String and Int, goes
        // through Java serialization.
        dest.writeSerializable(cityFlag)
        dest.writeInt((if (old) 1 else 0))
        dest.writeInt((if (obfs) 1 else 0))
        dest.writeInt((if (isPremium) 1 else 0))
        dest.writeInt((if (ipv6) 1 else 0))
        dest.writeString(obfsParam)
        dest.writeInt((if (testOnly) 1 else 0))
        dest.writeInt((if (adsOnly) 1 else 0))
        dest.writeInt((if (v2ray) 1 else 0))
        dest.writeString(v2rayParam)
        dest.writeInt(mtu)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ProxyCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Proxy) return false

        if (host != other.host) return false
        if (pass != other.pass) return false
        if (port != other.port) return false
        if (method != other.method) return false
        if (idle != other.idle) return false
        if (cityId != other.cityId) return false
        if (vpsId != other.vpsId) return false
        if (limited != other.limited) return false
        if (abbreviation != other.abbreviation) return false
        if (cityFlag != other.cityFlag) return false
        if (old != other.old) return false
        if (obfs != other.obfs) return false
        if (isPremium != other.isPremium) return false
        if (ipv6 != other.ipv6) return false
        if (obfsParam != other.obfsParam) return false
        if (testOnly != other.testOnly) return false
        if (adsOnly != other.adsOnly) return false
        if (v2ray != other.v2ray) return false
        if (v2rayParam != other.v2rayParam) return false
        if (mtu != other.mtu) return false

        return true
    }

    /**
     * Combines fields as result = 31 * result + value, where a null counts as 0 and a Boolean as 1
     * or 0. For example, a null host and a null pass give 31 * 0 + 0 = 0 before port is added.
     */
    override fun hashCode(): Int {
        var result = host?.hashCode() ?: 0
        result = 31 * result + (pass?.hashCode() ?: 0)
        result = 31 * result + port
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (if (idle) 1 else 0)
        result = 31 * result + cityId
        result = 31 * result + vpsId
        result = 31 * result + (if (limited) 1 else 0)
        result = 31 * result + (abbreviation?.hashCode() ?: 0)
        result = 31 * result + (cityFlag?.hashCode() ?: 0)
        result = 31 * result + (if (old) 1 else 0)
        result = 31 * result + (if (obfs) 1 else 0)
        result = 31 * result + (if (isPremium) 1 else 0)
        result = 31 * result + (if (ipv6) 1 else 0)
        result = 31 * result + (obfsParam?.hashCode() ?: 0)
        result = 31 * result + (if (testOnly) 1 else 0)
        result = 31 * result + (if (adsOnly) 1 else 0)
        result = 31 * result + (if (v2ray) 1 else 0)
        result = 31 * result + (v2rayParam?.hashCode() ?: 0)
        result = 31 * result + mtu
        return result
    }

}
