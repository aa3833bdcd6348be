/*
 * Holds one server's connection details together with measured quality figures (ping, error rate,
 * drop rate, jitter) and a status code. It can be built through the positional constructor or
 * rebuilt from a Parcel, and it travels as a Parcelable with the companion object as CREATOR. The
 * float fields are compared and hashed by bit pattern, so equals and hashCode agree.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable

class ProxyQos : Parcelable {
    var host: String? = null
    var password: String? = null
    var port: Int = 0
    var method: String? = null
    var cityId: Int = 0
    var vpsId: Int = 0
    var abbreviation: String? = null
    var ping: Float = 0.toFloat()
    var errorRate: Float = 0.toFloat()
    var dropRate: Float = 0.toFloat()
    var jitter: Float = 0.toFloat()
    var status: Int = 0

    override fun toString(): String {
        // Shows host, port, the two rates, ping and status; password, method and jitter are left
        // out of the text.
        return "$host:$port error_rate: $errorRate, drop_rate: $dropRate, ping: ${ping}ms, status: $status"
    }

    /**
     * The floats go out as errorRate, dropRate, jitter, ping. That is not their declaration order,
     * but it matches the positional constructor's parameter order, so the Parcel constructor can
     * pass the values straight through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(password)
        parcel.writeInt(port)
        parcel.writeString(method)
        parcel.writeInt(cityId)
        parcel.writeInt(vpsId)
        parcel.writeString(abbreviation)
        parcel.writeFloat(errorRate)
        parcel.writeFloat(dropRate)
        parcel.writeFloat(jitter)
        parcel.writeFloat(ping)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProxyQos> {
        override fun createFromParcel(parcel: Parcel): ProxyQos {
            return ProxyQos(parcel)
        }

        override fun newArray(size: Int): Array<ProxyQos?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Takes ping last, after jitter, unlike the field declarations; callers passing values by
     * position must follow this order.
     */
    constructor(host: String?, password: String?, port: Int, method: String?, cityId: Int, vpsId: Int, abbreviation: String?, errorRate: Float, dropRate: Float, jitter: Float, ping: Float, status: Int) {
        this.host = host
        this.password = password
        this.port = port
        this.method = method
        this.cityId = cityId
        this.vpsId = vpsId
        this.abbreviation = abbreviation
        this.errorRate = errorRate
        this.dropRate = dropRate
        this.jitter = jitter
        this.ping = ping
        this.status = status
    }

    // Reads the fields in the order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyQos) return false

        if (host != other.host) return false
        if (password != other.password) return false
        if (port != other.port) return false
        if (method != other.method) return false
        if (cityId != other.cityId) return false
        if (vpsId != other.vpsId) return false
        if (abbreviation != other.abbreviation) return false
        // Float compareTo, unlike ==, treats NaN as equal to NaN and -0.0 as different from 0.0,
        // so two objects that both hold a NaN ping still compare equal.
        if (errorRate.compareTo(other.errorRate) != 0) return false
        if (dropRate.compareTo(other.dropRate) != 0) return false
        if (jitter.compareTo(other.jitter) != 0) return false
        if (ping.compareTo(other.ping) != 0) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = host?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + port
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + cityId
        result = 31 * result + vpsId
        result = 31 * result + (abbreviation?.hashCode() ?: 0)
        // toBits maps every NaN to one bit pattern, so values equal under compareTo also hash the
        // same.
        result = 31 * result + (errorRate.toBits())
        result = 31 * result + (dropRate.toBits())
        result = 31 * result + (jitter.toBits())
        result = 31 * result + (ping.toBits())
        result = 31 * result + status
        return result
    }
}
