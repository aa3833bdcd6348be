/*
 * Nullable, mutable entity model for one app's details, with a secondary constructor that copies
 * each field from an AppInfo.
 */
package com.miderex.vpnmaster.datasource.db.entity

import androidx.annotation.Keep
import com.miderex.vpnmaster.home.model.AppInfo

@Keep
data class AppInfoEntity(
    var id: Int? = null,
    var icon: Int? = null,
    var name: String? = null,
    var packageName: String? = null,
    var notUsingProxy: Boolean? = null,
    var usedTime: Int? = null) {

    /**
     * A null appInfo gives an entity whose fields are all null, the same as the default
     * constructor.
     */
    constructor(appInfo: AppInfo?) :
            this(
                appInfo?.id,
                appInfo?.icon,
                appInfo?.name,
                appInfo?.packageName,
                appInfo?.notUsingProxy,
                appInfo?.usedTime)
}
