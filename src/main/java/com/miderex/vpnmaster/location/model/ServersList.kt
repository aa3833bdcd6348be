/*
 * Models a server-list reply: an error code plus a list of Server entries, each of which can also
 * be parceled on its own and embedded in city objects. Server identity rests only on serverId, so
 * comparisons and hashing in ServersList follow ids rather than configs or ratings.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServersList(
    @SerializedName("e")
    open var errno: Int,

    @SerializedName("sl")
    var data: List<Server>?
) {
    @Keep
    data class Server(
        @SerializedName("id")
        var serverId: Int,
        @SerializedName("conf")
        var config: String?,
        @SerializedName("204")
        var link: String?,
        @SerializedName("ss")
        var rating: String?
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Server> {
                override fun createFromParcel(source: Parcel) = Server(source)
                override fun newArray(size: Int) = arrayOfNulls<Server>(size)
            }
        }

        /**
         * Reads the four fields in the order writeToParcel writes them; unavailable is not carried
         * and starts false.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        /**
         * Not part of equals, hashCode or the Parcel.
         */
        var unavailable = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Server::class.java) return false

            other as Server

            // Servers with the same id are equal even when config, link or rating differ.
            if (serverId != other.serverId) return false

            return true
        }

        override fun hashCode(): Int {
            return serverId
        }

        override fun toString(): String {
            return "Server(serverId=$serverId, config=$config, link=$link, rating=$rating, unavailable=$unavailable)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(serverId)
            dest.writeString(config)
            dest.writeString(link)
            dest.writeString(rating)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServersList) return false

        if (errno != other.errno) return false
        // Relies on Server.equals, so two lists with the same ids in the same order match.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errno
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServersList(errno=$errno, data=$data)"
    }
}
