/*
 * Models one selectable location row: a city with its servers, parsed from JSON through Gson names
 * and passed between Android components as a Parcelable. Besides the parsed fields it carries
 * runtime ping and rating state that is neither parceled nor part of equality, so an unparceled
 * copy starts with defaults. Reserved cityId values turn an instance into an auto-select entry or
 * a section title, built by the companion factories and recognised through the is* properties. The
 * flag property resolves an image name from remote config and a bundled drawable from CityList's
 * shared table.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Locale

import kotlin.math.round

import app.datasource.firebase.FirebaseRepository

@Keep
data class CityAndServersVo2(
    @SerializedName("cid")
    var cityId: Int,
    @SerializedName(value = "vps", alternate = ["sl"])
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

    var status: Int = 2
    var dropRate: Float = 0.0f
    var tcpFailRate: Float = 0.0f
    var errorRate: Float = 0.0f
    var tempRating: Int = 0
    var isRecommended: Boolean = false
    /**
     * Falls back to nation when unset, so ordinary cities group by country, while titles from
     * createTitle carry an explicit category.
     */
    var category: String? = null
        get() {
            return field ?: nation
        }

    /**
     * A value of -1 stores the ping but leaves lastTestPingTime unchanged, so needPing keeps
     * returning true; any other value restarts the ten-minute window.
     */
    var testPing: Int = 0
        set(value) {
            field = value
            if (value != -1) {
                lastTestPingTime = System.currentTimeMillis()
            }
        }
    private var lastTestPingTime: Long = 0L

    /**
     * Identity is cityId, nation and isPremium only, matching hashCode, so the same city with
     * different servers or ping results counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CityAndServersVo2

        if (cityId != other.cityId) return false
        if (nation != other.nation) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + (nation?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun toString() =
        "CityAndServersVo(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, speedTestFilePath=$speedTestFilePath, isPremium=$isPremium)"

    // Average server rating divided by 25, rounded half to even
    val decoration: Int? get() = serversList?.mapNotNull {
        it?.rating?.toDouble()
    }?.let {
        // Example: ratings 60 and 90 average 75, giving 3; a null serversList yields null, while a
        // list with no ratings averages NaN, which toInt turns into 0.
        round(it.average() / 25).toInt()
    }

    /**
     * Reads in the exact order writeToParcel writes, so reordering either side shifts every later
     * field; speedTestFilePath always comes back as a non-null list.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.createTypedArrayList(ServersList.Server.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) },
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(cityId)
        writeTypedList(serversList)
        writeString(cityName)
        writeString(nation)
        writeString(abbreviation)
        writeList(speedTestFilePath)
        writeInt((if (isPremium) 1 else 0))
    }

    /**
     * Example: cityName Paris with first server id 7 gives Paris-7; a null or empty serversList
     * appends the text null, and only a null cityName yields unknown.
     */
    val displayCityName: String
        get() = cityName?.plus("-")?.plus(serversList?.let { it.firstOrNull()?.serverId }) ?: "unknown"

    val flag: Pair<String, Int?>
        get() {
            val repository = FirebaseRepository.getInstance()
            val config = repository.getRemoteConfig()
            val flag = (if (config != null) config.getString("base_img_url") else repository.defaultValues["base_img_url"]) ?: ""
            val imageName = (flag.plus(abbreviation).plus(".png"))
            // Lowercasing with the English locale lets GB match the gb key; an unknown or null
            // code gives a null drawable id.
            val languageDrawableId = CityList.flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
            return Pair(imageName, languageDrawableId)
        }

    val isTitle: Boolean
        get() = cityId == TITLE_ID

    val isAutoSelect: Boolean
        get() = cityId == AUTO_SELECT

    val isAutoSelectFastestCountryServer: Boolean
        get() = cityId == AUTO_SELECT_FASTEST_COUNTRY_SERVER


    /**
     * lastTestPingTime starts at 0, so a fresh or unparceled instance always needs a ping.
     */
    fun needPing(): Boolean = (System.currentTimeMillis() - lastTestPingTime) > TEST_PING_INTERVAL

    companion object {
        const val TEST_PING_INTERVAL = 10 * 60 * 1000

        @JvmField
        val CREATOR: Parcelable.Creator<CityAndServersVo2> = object : Parcelable.Creator<CityAndServersVo2> {
            override fun createFromParcel(source: Parcel): CityAndServersVo2 = CityAndServersVo2(source)
            override fun newArray(size: Int): Array<CityAndServersVo2?> = arrayOfNulls(size)
        }
        private const val AUTO_SELECT = -10298
        private const val AUTO_SELECT_FASTEST_COUNTRY_SERVER = -10333
        private const val TITLE_ID = -9876

        fun createAutoSelect(nation: String? = null, isPremium: Boolean = false): CityAndServersVo2 {
            return CityAndServersVo2(AUTO_SELECT, null, null, null,null,null, isPremium)
        }

        /** Java form of the defaulted call: [mask] bit 0 drops [nation], bit 1 drops [isPremium]. */
        fun `createAutoSelect$default`(companion: Companion, nation: String?, isPremium: Boolean, mask: Int): CityAndServersVo2 =
            companion.createAutoSelect(
                if (mask and 1 != 0) null else nation,
                if (mask and 2 != 0) false else isPremium
            )

        /**
         * The title text goes in the abbreviation slot; category is set explicitly because nation
         * is null and the getter would otherwise return null.
         */
        fun createTitle(category: String, isRecommended: Boolean, text: String?): CityAndServersVo2 {
            val result = CityAndServersVo2(TITLE_ID, null, null, null, text,null, false)
            result.category = category
            result.isRecommended = isRecommended
            return result
        }
    }
}
