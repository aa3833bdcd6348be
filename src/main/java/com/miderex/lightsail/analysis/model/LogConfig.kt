package com.miderex.lightsail.analysis.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 日志配置
 */
@Keep
data class LogConfig(
    @SerializedName("conn") var connection: Int = 10000,
    @SerializedName("disc") var disconnect: Int = 10000,
    @SerializedName("api") var api: Int = 9000,
    @SerializedName("acc") var accessHosts: Int = 0,
    @SerializedName("con2") var traffic: Int = 10,
    @SerializedName("scon") var singleConnection: Int = 10,
    @SerializedName("spt") var speedTest: Int = 0,
    @SerializedName("view") var view: Int = 0,
    @SerializedName("inst") var installed: Int = 0,
    @SerializedName("fast") var quickLaunch: Int = 0,
    @SerializedName("pset") var proxyChange: Int = 0,
    @SerializedName("plst") var proxyList: Int = 0,
    @SerializedName("upd") var upgrade: Int = 0,
    @SerializedName("addisp") var adDisplay: Int = 0,
    @SerializedName("adclick") var adClick: Int = 0,
    @SerializedName("rate") var rate: Int = 0,
    @SerializedName("netdiag") var checkConnection: Int = 0,
    @SerializedName("delay") var delay: Int = 0,
    @SerializedName("attr") var attr: Int = 10000,
    @SerializedName("koch") var koch: Int = 10000,
    @SerializedName("adclk") var adclk: Int = 10000,
    @SerializedName("addsp") var addsp: Int = 0,
    @SerializedName("pruc") var pruc: Int = 10000
)
