/*
 * Holds one app entry, built from its own values, by copying another AppInfo, or from a stored
 * AppInfoEntity, and tells whether its package is WhatsApp, Facebook or the default SMS app.
 * Equality and hashing use only id, icon, packageName and usedTime.
 */
package com.miderex.vpnmaster.home.model

import android.content.Context
import android.provider.Telephony
import androidx.annotation.Keep
import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity

@Keep
data class AppInfo(
    var id: Int?,
    var icon: Int?,
    var name: String?,
    var packageName: String?,
    var notUsingProxy: Boolean?,
    var usedTime: Int?,
) {
    /**
     * A null source yields an entry whose fields are all null; the same holds for the entity
     * constructor below.
     */
    constructor(info: AppInfo?) : this(
        info?.id,
        info?.icon,
        info?.name,
        info?.packageName,
        info?.notUsingProxy,
        info?.usedTime,
    )

    constructor(entity: AppInfoEntity?) : this(
        entity?.id,
        entity?.icon,
        entity?.name,
        entity?.packageName,
        entity?.notUsingProxy,
        entity?.usedTime,
    )

    // name and notUsingProxy are not part of the identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppInfo

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (packageName != other.packageName) return false
        if (usedTime != other.usedTime) return false

        return true
    }

    /**
     * Hashes the same four fields equals compares, so equal entries hash alike; nulls count as 0,
     * so id 1 with all other fields null gives 1*31*31*31 = 29791.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (icon ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (usedTime ?: 0)
        return result
    }

    /**
     * Substring match, so any package name containing this text also counts.
     */
    fun isWhatsApp(): Boolean = packageName?.contains("com.whatsapp") == true

    fun isFaceBook(): Boolean = packageName?.contains("com.facebook.katana") == true

    fun isSms(context: Context?): Boolean {
        // With no default SMS app the entry is never treated as SMS; otherwise any package name
        // containing that package counts, not only an exact match.
        val smsPackage = Telephony.Sms.getDefaultSmsPackage(context) ?: return false
        return packageName?.contains(smsPackage) == true
    }

    companion object {
        const val ID_EMAIL = -2020
        const val ID_COPY_LINK = -2021
        const val ID_MORE = -2022
    }
}
