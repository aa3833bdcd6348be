/*
 * Holds one subscription order parsed from JSON, with each property bound to a JSON key through
 * SerializedName, and carries it inside a Parcel between Android components. The Parcel
 * constructor and writeToParcel must list the same fields in the same order and types, and CREATOR
 * hands incoming parcels to that constructor. Times and the micro-unit price stay strings, so
 * callers parse them.
 */
package com.miderex.vpnmaster.pay.mode

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// 订单信息类
@Keep
data class OrderInfo(
    @SerializedName("e") var errno: Int = -1, // 错误值
    @SerializedName("startTimeMillis") var startTime: String?, // 订单开始时间，毫秒数
    @SerializedName("expiryTimeMillis") var expiryTime: String?, // 订单结束时间，毫秒数
    @SerializedName("autoRenewing") var autoRenewing: Boolean = true, // 该订阅是否会自动续订
    @SerializedName("priceCurrencyCode") var priceCurrencyCode: String?, // 货币代码
    @SerializedName("priceAmountMicros") var priceAmountMicros: String?, // 订阅的价格，以百万分之一为单位
    @SerializedName("countryCode") var countryCode: String?, // 国家/地区代码
    @SerializedName("developerPayload") var developerPayload: String?, // 购买交易指定的开发人员负载字符串
    @SerializedName("cancelReason") var cancelReason: Int = -1, // 订阅被取消或暂停的原因
    @SerializedName("userCanellationTimeMillis") var userCanellationTimeMillis: String?, // 用户取消购买订单的时间，毫秒数
    @SerializedName("orderId") var orderId: String?, // 订单号
    @SerializedName("purchaseType") var purchaseType: Int, // 购买类型
    @SerializedName("acknowledgementState") var acknowledgementState: Int, // 订阅的确认状态
    @SerializedName("kind") var kind: String? // 资源种类
) : Parcelable {
    /**
     * Reads values by position in exactly the order writeToParcel writes them; changing a field in
     * one place only shifts every later read onto the wrong value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString()
    )

    /**
     * Zero reports that no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errno)
        dest.writeString(startTime)
        dest.writeString(expiryTime)
        // Stored as 1 or 0; the reader treats only 1 as true.
        dest.writeInt((if (autoRenewing) 1 else 0))
        dest.writeString(priceCurrencyCode)
        dest.writeString(priceAmountMicros)
        dest.writeString(countryCode)
        dest.writeString(developerPayload)
        dest.writeInt(cancelReason)
        dest.writeString(userCanellationTimeMillis)
        dest.writeString(orderId)
        dest.writeInt(purchaseType)
        dest.writeInt(acknowledgementState)
        dest.writeString(kind)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, where the Android framework looks for it
         * when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = object : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(source: Parcel): OrderInfo {
                return OrderInfo(source)
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                // Slots stay null until the caller fills them.
                return arrayOfNulls(size)
            }
        }
    }

}
