/*
 * Holds a user's VIP subscription state parsed from JSON and passes it through a Parcel. It keeps
 * the same fields, JSON keys, parcel order and boolean encoding as OrderInfo, except that errno
 * has no default and must always be supplied. Reading and writing stay valid only while the
 * secondary constructor and writeToParcel walk the fields in step.
 */
package com.miderex.vpnmaster.pay.mode

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// VIP信息类
@Keep
data class VipInfo(
    @SerializedName("e") var errno: Int, // 错误码
    @SerializedName("startTimeMillis") var startTime: String?, // 用户vip开始时间
    @SerializedName("expiryTimeMillis") var expiryTime: String?, // 用户vip过期时间
    @SerializedName("autoRenewing") var autoRenewing: Boolean = true, // 是否自动续订
    @SerializedName("priceCurrencyCode") var priceCurrencyCode: String?, // 货币代码
    @SerializedName("priceAmountMicros") var priceAmountMicros: String?, // 订阅价格
    @SerializedName("countryCode") var countryCode: String?, // 订阅所在的国家
    @SerializedName("developerPayload") var developerPayload: String?, // 购买订单时传入的标识符。
    @SerializedName("cancelReason") var cancelReason: Int = -1, // 订阅暂停或取消原因
    @SerializedName("userCanellationTimeMillis") var userCanellationTimeMillis: String?, // 用户取消订单的时间
    @SerializedName("orderId") var orderId: String?, // 订单号
    @SerializedName("purchaseType") var purchaseType: Int, // 购买类型
    @SerializedName("acknowledgementState") var acknowledgementState: Int, // 确认状态
    @SerializedName("kind") var kind: String? // 类型
) : Parcelable {
    /**
     * Mirrors writeToParcel field for field: four strings follow errno and the renew flag, then
     * cancelReason, two strings, two ints and kind.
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
     * No file descriptors are written, so zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errno)
        dest.writeString(startTime)
        dest.writeString(expiryTime)
        // Any value other than 1 reads back as false.
        dest.writeInt((if (autoRenewing) 1 else 0))
        dest.writeString(priceCurrencyCode)
        dest.writeString(priceAmountMicros)
        dest.writeString(countryCode)
        dest.writeString(developerPayload)
        // An int with -1 as its default.
        dest.writeInt(cancelReason)
        dest.writeString(userCanellationTimeMillis)
        dest.writeString(orderId)
        dest.writeInt(purchaseType)
        dest.writeInt(acknowledgementState)
        dest.writeString(kind)
    }

    companion object {
        /**
         * Without JvmField, Kotlin would hide CREATOR behind a companion getter, and the framework
         * could not find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VipInfo> = object : Parcelable.Creator<VipInfo> {
            override fun createFromParcel(source: Parcel): VipInfo {
                return VipInfo(source)
            }

            override fun newArray(size: Int): Array<VipInfo?> {
                // Returns an empty, null-filled array of the requested size.
                return arrayOfNulls(size)
            }
        }
    }

}
