/*
 * Holds two lazily built Gson instances: a plain one, and one that adds custom deserializers for
 * Boolean, AllServers2 and OkUniversalAd. The two object adapters parse their element through the
 * plain Gson and then adjust the result. This way a type is never handed back to the adapter
 * already handling it. Reading lazyGsonPrimary inside the secondary initializer builds the plain
 * instance first if it does not yet exist.
 */
package com.miderex.vpnmaster.datasource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.datasource.ConstructorMarker
import com.miderex.vpnmaster.ads.model.OkUniversalAd
import com.miderex.vpnmaster.location.model.AllServers2
import java.lang.reflect.Type

abstract class MyGsonFactory {
    companion object {
        /** The companion handle GsonProvider reads (and drops) before each Gson. */
        @JvmField
        val companion: ConstructorMarker = ConstructorMarker(null)

        @JvmField
        val lazyGsonPrimary = lazy { Gson() }
        @JvmField
        val lazyGsonSecondary = lazy {
            GsonBuilder()
                .registerTypeAdapter(Boolean::class.javaObjectType, BooleanTypeAdapter())
                .registerTypeAdapter(AllServers2::class.java, AllServersTypeAdapter(lazyGsonPrimary.value))
                .registerTypeAdapter(OkUniversalAd::class.java, UniversalHarbourAdTypeAdapter(lazyGsonPrimary.value))
                .create()
        }
    }

    // Accepts "true"/"false" strings as well as 1/0 numbers; anything else maps to null.
    class BooleanTypeAdapter : JsonDeserializer<Boolean> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
            // A number primitive also yields its text here, e.g. 1 gives "1", which matches
            // neither literal and falls through; objects, arrays and JSON null throw and become
            // null.
            val strValue = try { json.asString } catch (e: Exception) { null }
            if (strValue == "false") return false
            if (strValue == "true") return true
            // Covers numeric 1/0 and also the strings "1"/"0", which Gson parses as ints; a value
            // such as 2 or "yes" ends in null.
            val intValue = try { json.asInt } catch (e: Exception) { null }
            return when (intValue) {
                0 -> false
                1 -> true
                else -> null
            }
        }
    }

    class AllServersTypeAdapter(
        val originalGson: Gson
    ) : JsonDeserializer<AllServers2> {
        /**
         * Uses originalGson rather than context, since context would route AllServers2 straight
         * back into this adapter; the element is written out as text and parsed again.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AllServers2? =
            originalGson.fromJson<AllServers2>(json.toString(), object : TypeToken<AllServers2>() {}.type)?.apply {
                // A missing premiumServers list leaves the result unchanged; otherwise every entry
                // in it is flagged premium.
                premiumServers?.forEach { it.isPremium = true }
            }
    }

    class UniversalHarbourAdTypeAdapter(
        val originalGson: Gson
    ) : JsonDeserializer<OkUniversalAd> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OkUniversalAd {
            val okUniversalAd =
                originalGson.fromJson<OkUniversalAd>(json.toString(), object : TypeToken<OkUniversalAd>() {}.type)
            return okUniversalAd
        }
    }
}
