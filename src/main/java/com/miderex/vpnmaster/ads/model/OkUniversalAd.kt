/*
 * Maps an ad server response through Gson, whose SerializedName keys e, cids, upin and creative
 * fill the error status, the cid queue, the update interval and the creative list. Each creative
 * is an OkAdUnit that can travel between Android components as a Parcelable. The companion keeps
 * two concurrent cid queues split by ad kind and a sample payload in the same JSON shape.
 */
package com.miderex.vpnmaster.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.concurrent.ConcurrentLinkedQueue

@Keep
data class OkUniversalAd(
    @SerializedName("e")
    var error: Int? = null, //返回状态
    @SerializedName("cids")
    var cids: ConcurrentLinkedQueue<Int>? = null,//广告队列
    @SerializedName("upin")
    var updateInterval: Int? = null,//最低更新时间
    @SerializedName("creative")
    var creative: List<OkAdUnit>? = null,
    var uid: Int
) {
    //title：标题
    //desc：描述
    //logo：Logo图
    @Keep
    data class OkAdUnit(
        val cid: Int, val crid: Int, val type: Int,
        val title: String? = null, val desc: String? = null,
        val logo: String? = null, val url: String? = null
    ) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes, three ints then four nullable strings;
         * reordering either side shifts every later field.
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

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(cid)
            writeInt(crid)
            writeInt(type)
            writeString(title)
            writeString(desc)
            writeString(logo)
            writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OkAdUnit> = object : Parcelable.Creator<OkAdUnit> {
                override fun createFromParcel(source: Parcel): OkAdUnit = OkAdUnit(source)
                override fun newArray(size: Int): Array<OkAdUnit?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val interstitials = ConcurrentLinkedQueue<Int>()//保存插页广告的cid
        private val naives = ConcurrentLinkedQueue<Int>()//保存native广告的cid

        /**
         * Its cids queue holds ten entries, each 1 or 2, and each matches the cid of one of the
         * two creatives.
         */
        private val test =
            "{\"e\": 0, \"cids\": [2, 1, 2, 1, 2, 2, 2, 1, 1, 1], \"upin\": 600, \"creative\": [" +
                    "{\"cid\": 1, \"crid\": 2, \"type\": 1, \"title\": \"title\", \"desc\": \"desc\", \"logo\": \"http://www.baidu.com\", \"url\": \"http://www.baidu.com\"}, " +
                    "{\"cid\": 2, \"crid\": 3, \"type\": 1, \"title\": \"title\", \"desc\": \"desc\", \"logo\": \"https://www.baidu.com\", \"url\": \"https://www.baidu.com\"}" +
                    "]}"
    }
}
