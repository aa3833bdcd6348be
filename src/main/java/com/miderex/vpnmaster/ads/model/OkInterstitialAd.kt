/*
 * Holds one interstitial ad's content and decides what happens when it is tapped. It can be built
 * from a HarbourAdEntity.AdCreative or rebuilt from a Parcel. performAction handles a tap: it
 * opens either a browser page or a store page depending on ttype, then fires a background request
 * to tsource when that is set. The Parcel reader and writer share one fixed field order. Both
 * launch helpers take their context from BaseApp rather than from the caller.
 */
package com.miderex.vpnmaster.ads.model

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.vpn.BaseApp
import app.datasource.net.okhttp.ApiClient
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

@Keep
@SuppressLint("ParcelCreator")
@Suppress("unused")
data class OkInterstitialAd(
    var cid: Int? = null,//广告计划id
    var crid: Int? = null,//广告单元id
    var ctype: Int? = null,//广告单元类型
    var title: String? = null,//广告标题
    var desc: String? = null,//广告描述
    var logo: String? = null,//广告logo
    var bgurl: String? = null,//插屏背景图
    var bttxt: String? = null,//点击文案
    var ttype: Int? = null,//点击后跳转类型：1-跳转gp, 其他-浏览器打开turl
    var turl: String? = null,//落地页地址
    var tpackage: String? = null,//跳转包名(app广告)
    var tsource: String? = null//上报地址url
) : Parcelable {


    /**
     * Set by performAction on a tap. It is not written to the Parcel and is outside the
     * constructor, so a parcelled copy starts as false and equality ignores it.
     */
    private var clicked = false

    @Suppress("unused")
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
     * Nullable ints are read with readValue, so a null written by writeValue comes back as null.
     * The order must match writeToParcel exactly.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(cid)
        dest.writeValue(crid)
        dest.writeValue(ctype)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(logo)
        dest.writeString(bgurl)
        dest.writeString(bttxt)
        dest.writeValue(ttype)
        dest.writeString(turl)
        dest.writeString(tpackage)
        dest.writeString(tsource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Opens url with ACTION_VIEW in a new task, which is needed when the context is not an
     * activity. Only ActivityNotFoundException is caught, so other exceptions still propagate.
     */
    private fun jumpToBrowser(url: String) {
        val context = BaseApp.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }


    private fun openAppWithPackage(
        packageName: String,
        referrer: String,
    ) {
        val context = BaseApp.context
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName$referrer")
        )
        // Lists every app that can handle the market URI. The intent is then pinned to the Play
        // Store app (com.android.vending) if it is among them, so another store does not take the
        // link.
        val resInfos: List<ResolveInfo> =
            context?.packageManager?.queryIntentActivities(intent, 0) ?: emptyList()
        var hasAndroidMarket = false
        for (resInfo in resInfos) {
            if (resInfo.activityInfo.applicationInfo.packageName != "com.android.vending") {
                continue
            }
            val activityInfo = resInfo.activityInfo
            val component = ComponentName(
                activityInfo.applicationInfo.packageName,
                activityInfo.name
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.component = component
            //目标应用的包名，打开相应市场的详情页
            try {
                context?.startActivity(intent)
            } catch (e: Exception) {
            }
            // This is set to true even when startActivity above threw, so in that case the web
            // fallback below is not tried.
            hasAndroidMarket = true
            break
        }
        // Without the Play Store app, the same package and referrer are opened as a web URL on
        // play.google.com.
        if (!hasAndroidMarket) {
            try {
                val intentGoogleStore = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName$referrer")
                )
                intentGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intentGoogleStore)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }


    fun performAction(context: Context) {
        // Any ttype other than 1, including null, goes to the browser with turl. A null turl
        // becomes an empty string.
        if (ttype != 1) {
            jumpToBrowser(turl ?: "")
        } else {
            println("MyAnalysis Gp cid:" + cid)
            // Example: cid 42 gives the referrer
            // &referrer=utm_source%3Dmaster_app%26utm_medium%3Dandroid_app%26utm_campaign%3D42,
            // because URLEncoder turns = into %3D and & into %26.
            openAppWithPackage(
                tpackage ?: "",
                "&referrer=" + URLEncoder.encode(
                    "utm_source=master_app&utm_medium=android_app&utm_campaign=" + cid,
                    "utf-8"
                )
            )
        }
        if (tsource != null && tsource != "") {
            // report the click to the tracking address in the background
            GlobalScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher in GlobalScope, so it is not tied to any screen's
                // lifecycle. Any failure of fetchParams is dropped.
                try {
                    ApiClient.apiLazy.value.fetchParams(tsource ?: "")
                } catch (e: Exception) {
                }
            }
        }
        if (!clicked) {
            clicked = true
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OkInterstitialAd> = object : Parcelable.Creator<OkInterstitialAd> {
            override fun createFromParcel(source: Parcel): OkInterstitialAd {
                return OkInterstitialAd(source)
            }

            override fun newArray(size: Int): Array<OkInterstitialAd?> {
                return arrayOfNulls(size)
            }
        }
    }
}
