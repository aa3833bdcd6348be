/*
 * Models one city entry that Gson reads from JSON and Android passes around as a Parcelable, along
 * with runtime ping and rating state. Only the constructor fields cross the Parcel. Body
 * properties such as testPing and status reset to their defaults in each copy. The testPing setter
 * stamps the time that needPing checks.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.datasource.firebase.FirebaseRepository
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class CityWithOneServerVo(
    @SerializedName("cid")
    var cityId: Int,
    @SerializedName("vps", alternate = ["sl"])
    var serversList: List<ServersList.Server>?,
    @SerializedName("cty")
    var cityName: String?,
    @SerializedName("crty")
    var nation: String?,
    @SerializedName("abrv")
    var abbreviation: String?,
    @SerializedName("sp")
    var speedTestFilePath: List<String>?,
    @SerializedName("isp")
    var isPremium: Boolean = false
) : Parcelable {
    companion object {
        /**
         * 600,000 ms, so needPing turns true ten minutes after the last stamped ping.
         */
        const val TEST_PING_INTERVAL = 1000 * 60 * 10

        @JvmField
        val CREATOR = object : Parcelable.Creator<CityWithOneServerVo> {
            override fun createFromParcel(source: Parcel) = CityWithOneServerVo(source)
            override fun newArray(size: Int) = arrayOfNulls<CityWithOneServerVo>(size)
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so the two must change
     * together.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.createTypedArrayList(ServersList.Server.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        mutableListOf<String>().apply { source.readList(this, String::class.java.classLoader) },
        1 == source.readInt()
    )

    var tempRating = 0

    /**
     * Falls back to nation whenever no category has been set.
     */
    var category: String? = null
    get() {
        return field ?: nation
    }

    var status = 2

    private var lastTestPingTime: Long = 0
    var testPing: Int = 0
        set(value) {
            field = value
            // 只有不能访问的时候，就不应该更新测试时间
            if (value != -1) {
                lastTestPingTime = System.currentTimeMillis()
            }
        }
        get() = field

    var isRecommended = false

    var dropRate = 0f
    var errorRate = 0f
    var tcpFailRate = 0f

    fun needPing(): Boolean {
        return System.currentTimeMillis() - lastTestPingTime > TEST_PING_INTERVAL
    }

    /**
     * Sums the numeric server ratings, divides by 25 and rounds half to even: "40" and "22" give
     * 62/25 = 2.48, so 2. Null ratings are skipped, an empty list gives 0, a null list gives null,
     * and a non-numeric rating throws NumberFormatException.
     */
    fun getDecoration(): Int? {
        return serversList?.mapNotNull {
            it.rating?.toDouble()
        }?.sum()?.div(25)?.let {
            Math.rint(it).toInt()
        }
    }

    fun getDisplayCityName(): String {
        // For example, "Lyon" with first server 12 gives "Lyon-12". With no servers it gives
        // "Lyon-null", and a null cityName gives "unknown".
        return cityName?.plus("-")?.plus(serversList?.firstOrNull()?.serverId) ?: "unknown"
    }

    fun getFlag(): Pair<String, Int?> {
        val firebaseRepository = FirebaseRepository.getInstance()
        val baseUrl = firebaseRepository.remoteConfig?.getString("base_img_url") ?: firebaseRepository.fallbackConfig["base_img_url"]
        // The second element is the bundled drawable id for the lowercased abbreviation, or null
        // if no entry matches.
        return "${baseUrl.orEmpty()}$abbreviation.png" to CityList.flagsDrawableIds[abbreviation?.toLowerCase(Locale.ENGLISH)]
    }

    val isAutoSelect: Boolean
        get() = cityId == -10298

    val isAutoSelectFastestCountryServer: Boolean
        get() = cityId == -10333

    val isTitle: Boolean
        get() = cityId == -9876

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CityWithOneServerVo::class.java) return false

        other as CityWithOneServerVo

        if (cityId != other.cityId) return false
        if (nation != other.nation) return false
        // Only the first server's id is compared, and the runtime fields are ignored.
        if (serversList?.firstOrNull()?.serverId != other.serversList?.firstOrNull()?.serverId) return false
        return isPremium == other.isPremium
    }

    override fun hashCode(): Int {
        // Leaves out the server id, so objects that equals treats as equal still hash alike.
        var result = cityId
        result = 31 * result + (nation?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun toString(): String {
        return "CityAndServersVo(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, speedTestFilePath=$speedTestFilePath, isPremium=$isPremium)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cityId)
        dest.writeTypedList(serversList)
        dest.writeString(cityName)
        dest.writeString(nation)
        dest.writeString(abbreviation)
        dest.writeList(speedTestFilePath)
        dest.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
