/*
 * Describes one city entry with its server list, names, abbreviation, speed-test paths and premium
 * flag, filled by Gson from short keys; the server list accepts either "vps" or "sl". Derived
 * properties give a display category, a rounded rating level and a flag image pair built from
 * remote config. Equality and hashing use only cityId, nation and isPremium, so entries with
 * different server lists still match in sets and maps. The class is Parcelable, but category is
 * not parceled, so after a round trip it falls back to nation.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.datasource.firebase.FirebaseRepository
import com.google.gson.annotations.SerializedName

import java.util.Locale
import kotlin.math.round

/**
 * Description: City & Servers vo
 */
@Keep
data class CityAndServersVo(
    @field:SerializedName("cid")
    var cityId: Int,
    @field:SerializedName(alternate = ["sl"], value = "vps")
    var serversList: MutableList<ServersList.Server>?,

    @field:SerializedName("cty")
    var cityName: String?,

    @field:SerializedName("crty")
    var nation: String?,
    @field:SerializedName("abrv")
    var abbreviation: String?,
    @field:SerializedName("sp")
    var speedTestFilePath: MutableList<String>?,

    @field:SerializedName("isp")
    var isPremium: Boolean = false

) : Parcelable {

    /**
     * for city to pass category group's name, otherwise get it from [nation]
     */
    var category: String? = null
        get() = field ?: nation

    /**
     * Average server rating divided by 25 and rounded
     */
    val decoration: Int?
        get() = serversList?.mapNotNull { it?.rating?.toDouble() }?.average()?.div(25)?.let {
            // Null ratings are dropped before averaging. For example, ratings 80 and 90 average
            // 85, and 85 / 25 = 3.4, which rounds to 3. round sends halves to the even neighbour,
            // so 2.5 gives 2. An empty server list averages to NaN, which toInt turns into 0,
            // while a null list gives null.
            round(
                it
            ).toInt()
        }

    /**
     * @return pair of flag url & flag asset id
     */
    val flag: Pair<String, Int?>
        get() {
            /**
             * Base URL for the flag images, from the remote config or its defaults
             */
            val repository = FirebaseRepository.getInstance()
            // Without a remote config instance, the repository's default map is consulted instead,
            // and a missing value leaves the URL with no prefix.
            val config = repository.remoteConfig
            val baseImgUrl = if (config != null) {
                config.getString("base_img_url")
            } else {
                repository.defaults["base_img_url"]
            }
            val imgBaseAWSUrl = baseImgUrl ?: ""

            // The drawable id is looked up by the abbreviation lower-cased with Locale.ENGLISH, so
            // device locale rules such as the Turkish dotless i cannot change the key. An
            // unmatched key gives a null id.
            return imgBaseAWSUrl + abbreviation + ".png" to
                    CityList.flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
        }

    fun isAutoSelect(): Boolean {
        return cityId == -10298
    }

    fun isTitle(): Boolean {
        return cityId == -9876
    }

    /**
     * Reads the category property, so when no category is set this compares nation instead.
     */
    fun isRecommend(): Boolean {
        return category == "Recommend"
    }

    /**
     * The premium flag is stored as an int, with 1 meaning true, to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(ServersList.Server.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<String>().apply {
            // The list is always created here, so speedTestFilePath is never null after
            // unparceling.
            parcel.readList(this, String::class.java.classLoader)
        },
        parcel.readInt() == 1
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CityAndServersVo

        if (cityId != other.cityId) return false
        if (nation != other.nation) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    /**
     * Built from the same three fields as equals, so equal objects always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + (nation?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeTypedList(serversList)
        parcel.writeString(cityName)
        parcel.writeString(nation)
        parcel.writeString(abbreviation)
        parcel.writeList(speedTestFilePath)
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CityAndServersVo> {
            override fun createFromParcel(source: Parcel): CityAndServersVo {
                return CityAndServersVo(source)
            }

            override fun newArray(size: Int): Array<CityAndServersVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
