/*
 * Holds a Gson-parsed response made of an error code plus a list of cities, where each city refers
 * to its servers by id rather than embedding them. City is Parcelable, writing and reading its
 * fields in one fixed order, and resolves its flag image the same way CityAndServersVo2 does. The
 * companion's flagsDrawableIds table maps lowercase country codes to bundled flag drawables and is
 * shared by both models, so adding a country there affects both.
 */
package com.miderex.vpnmaster.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miderex.vpnmaster.R

import java.util.ArrayList
import java.util.Locale

import app.datasource.firebase.FirebaseRepository
import app.pool.AppUtils

@Keep
data class CityList(
    @SerializedName("e")
    var errno: Int,
    @SerializedName("dist")
    var data: List<City>?
) {

    @Keep
    data class City(
        @SerializedName("cid")
        var cityId: Int,
        @SerializedName("vids")
        var serverIds: List<Int>?,
        @SerializedName("cty")
        var cityName: String?,
        @SerializedName("crty")
        var nation: String?,
        @SerializedName("abrv")
        var abbreviation: String?,
        @SerializedName("sp")
        var speedTestFilePath: List<String>?
    ) : Parcelable {

        /**
         * Order must mirror writeToParcel. Both lists are read into fresh ArrayLists, so serverIds
         * and speedTestFilePath are never null after unparceling, unlike after Gson parsing.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            ArrayList<Int>().apply {
                source.readList(
                    this,
                    Int::class.java.classLoader
                )
            },
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) }
        )

        /**
         * Equality and hashCode use cityId and cityName only, ignoring server ids, nation and
         * abbreviation, so two entries differing only in those fields collapse in sets and maps.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as City

            if (cityId != other.cityId) return false
            if (cityName != other.cityName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cityId
            result = 31 * result + (cityName?.hashCode() ?: 0)
            return result
        }

        val flag: Pair<String, Int?>
            get() {
                val repository = FirebaseRepository.getInstance()
                val config = repository.getRemoteConfig()
                // The live remote config value wins over the repository default; with neither
                // available no prefix is added before the abbreviation.
                val flag = (if (config != null) config.getString("base_img_url") else repository.defaultValues["base_img_url"]) ?: ""
                val imageName = (flag.plus(abbreviation).plus(".png"))
                // Lowercasing with the English locale keeps the lookup stable under any device
                // locale; a null or unlisted abbreviation gives a null drawable id.
                val languageDrawableId = flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
                return Pair(imageName, languageDrawableId)
            }


        /**
         * Building this string evaluates flag, so every toString call reads the FirebaseRepository
         * singleton and its remote config.
         */
        override fun toString() =
            "City(cityId=$cityId, serverIds=$serverIds, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, flag=${AppUtils.pickNonNull(flag)}, speedTestFilePath=$speedTestFilePath)"

        override fun describeContents() = 0
        /**
         * Writes in the order the Parcel constructor reads; a field added here must be added there
         * at the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(cityId)
            writeList(serverIds)
            writeString(cityName)
            writeString(nation)
            writeString(abbreviation)
            writeList(speedTestFilePath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
                override fun createFromParcel(source: Parcel): City {
                    return City(source)
                }

                override fun newArray(size: Int): Array<City?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * Keys are lowercase two-letter codes matched after Locale.ENGLISH lowercasing; gb maps to
         * the uk drawable, and codes missing here get no bundled flag.
         */
        val flagsDrawableIds =
            hashMapOf(
                Pair("us", R.drawable.us),
                Pair("ad", R.drawable.ad),
                Pair("am", R.drawable.am),
                Pair("au", R.drawable.au),
                Pair("at", R.drawable.at),
                Pair("ca", R.drawable.ca),
                Pair("dk", R.drawable.dk),
                Pair("ee", R.drawable.ee),
                Pair("fi", R.drawable.fi),
                Pair("fr", R.drawable.fr),
                Pair("de", R.drawable.de),
                Pair("hu", R.drawable.hu),
                Pair("is", R.drawable.is_),
                Pair("in", R.drawable.in_),
                Pair("ie", R.drawable.ie),
                Pair("it", R.drawable.it),
                Pair("jp", R.drawable.jp),
                Pair("nl", R.drawable.nl),
                Pair("no", R.drawable.no),
                Pair("pl", R.drawable.pl),
                Pair("pt", R.drawable.pt),
                Pair("ru", R.drawable.ru),
                Pair("sg", R.drawable.sg),
                Pair("es", R.drawable.es),
                Pair("se", R.drawable.se),
                Pair("tr", R.drawable.tr),
                Pair("gb", R.drawable.uk),
                Pair("ua", R.drawable.ua),
                Pair("br", R.drawable.br),
                Pair("za", R.drawable.za),
                Pair("ae", R.drawable.ae),
                Pair("hk", R.drawable.hk),
                Pair("mx", R.drawable.mx)
            )
    }
}
