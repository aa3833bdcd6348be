/*
 * Builds the Retrofit instance once. Its OkHttp client gets the base-URL interceptor, the
 * public-parameter interceptor when a parameter fetcher is configured, and basic network logging
 * when the config asks for it. The config's converter factories are then added in their order.
 */
package app.network.api

import app.crypto.interceptor.BaseUrlInterceptor
import app.crypto.interceptor.PublicParamInterceptor
import app.network.NetworkEnvironment
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The network library's Retrofit, built on first use from NetworkEnvironment's config, so
 * NetworkManager.init must have run before.
 */
object RetrofitHolder {
    /**
     * by lazy is synchronized, so concurrent first calls build only once; config changes after
     * that are not seen.
     */
    val retrofit: Retrofit by lazy { build() }

    private fun build(): Retrofit {
        val config = NetworkEnvironment.getConfig()
        val client = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(config.baseUrl))
        if (config.paramFetcher != null) {
            client.addInterceptor(PublicParamInterceptor())
        }
        if (config.okHttpLogging) {
            client.addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        val builder = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(client.build())
        config.converterFactories.forEach { builder.addConverterFactory(it) }
        return builder.build()
    }
}
