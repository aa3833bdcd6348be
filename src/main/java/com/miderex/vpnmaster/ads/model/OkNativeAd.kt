/*
 * Models one native ad creative and carries out its click. Values come through the primary
 * constructor or are copied from a HarbourAdEntity.AdCreative. performAction reads ttype to open
 * turl in a browser or to send tpackage to the Play Store app, with the Play website as fallback.
 * It then may fire a tracking request for tsource on a background coroutine. Intents start from
 * BaseApp.context with FLAG_ACTIVITY_NEW_TASK, and a null context or missing handler makes the
 * click do nothing.
 */
package com.miderex.vpnmaster.ads.model

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.annotation.Keep

import app.vpn.BaseApp
import app.datasource.net.okhttp.ApiClient

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.net.URLEncoder

@Keep
data class OkNativeAd(
    var cid: Int? = null,
    var crid: Int? = null,
    var ctype: Int? = null,//creation type
    var title: String? = null,
    var desc: String? = null,
    var logo: String? = null,//icon
    var bgurl: String? = null,//background image
    var bttxt: String? = null,//call to action, button name
    var ttype: Int? = null,//click target type, 1 means google play, otherwise the url is opened in the browser
    var turl: String? = null,
    var tpackage: String? = null,
    var tsource: String? = null//click track source
) {

    constructor(okAdUnit: HarbourAdEntity.AdCreative) : this() {
        this.cid = okAdUnit.cid
        this.crid = okAdUnit.crid
        this.ctype = okAdUnit.ctype
        this.title = okAdUnit.title
        this.desc = okAdUnit.desc
        this.logo = okAdUnit.logo
        this.bgurl = okAdUnit.bgurl
        this.bttxt = okAdUnit.bttxt
        this.ttype = okAdUnit.ttype
        this.turl = okAdUnit.turl
        this.tpackage = okAdUnit.tpackage
        this.tsource = okAdUnit.tsource
    }

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it turns true on the
     * first performAction and stays true.
     */
    private var clicked: Boolean = false

    /**
     * When no activity handles the URL, ActivityNotFoundException is swallowed and the click does
     * nothing.
     */
    private fun jumpToBrowser(url: String) {
        val activity = BaseApp.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun openAppWithPackage(packageName: String, params: String) {
        val activity = BaseApp.context
        var isValidPackage = false
        val detailsIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + params))
        val pckManager = activity?.packageManager

        val pckList: List<ResolveInfo> = pckManager?.queryIntentActivities(detailsIntent, 0) ?: emptyList()

        for (resolveInfo in pckList) {
            val appPckName = resolveInfo.activityInfo.applicationInfo.packageName
            // Pinning the first com.android.vending resolver as the component opens the Play Store
            // app directly instead of a chooser or another market.
            if (appPckName.equals("com.android.vending"))//only search for google
            {
                isValidPackage = true
                val detailsPackageName = ComponentName(
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                detailsIntent.component = detailsPackageName
                try {
                    activity?.startActivity(detailsIntent)
                } catch (e: Exception) {
                }
                break
            }
        }
        // Also reached when packageManager is null and the list is empty; the same query then goes
        // to the Play website.
        if (!isValidPackage) {//fall to browser
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName$params")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * A null ttype also takes the browser path, and a null turl becomes an empty string.
     */
    fun performAction(context: Context) {
        // 1 means google play, anything else opens the url in the browser
        if (ttype != 1) {
            jumpToBrowser(if (turl == null) "" else turl!!)
        } else {
            println("MyAnalysis Gp cid:$cid")

            // Encoding keeps the referrer one value: with cid 7,
            // utm_source=master_app&utm_medium=android_app&utm_campaign=7 becomes
            // utm_source%3Dmaster_app%26utm_medium%3Dandroid_app%26utm_campaign%3D7.
            openAppWithPackage(tpackage ?: "", "&referrer=" + "utm_source=master_app&utm_medium=android_app&utm_campaign=${cid}".let {
                URLEncoder.encode(
                    it,
                    "utf-8"
                )
            })
        }

        //statistics
        if(tsource != null && tsource != "1") {
            // GlobalScope on the IO dispatcher lets tracking run without blocking navigation or
            // being tied to the caller; failures are ignored.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    ApiClient.apiLazy.value.fetchParams(tsource?: "")
                } catch (e: Exception) {
                }
            }
        }

        if (!clicked) {
            clicked = true
        }

    }
}
