/*
 * Collects network settings in a mutable Builder and freezes them into a config. The base URL is
 * the only required value; every other setting keeps its default when its setter is not called.
 */
package com.miderex.network

import retrofit2.Converter

/**
 * Settings of the network library's OkHttp and Retrofit stack; made by [Builder] and handed to
 * NetworkManager.init.
 */
class OkNetworkConfig private constructor(
    val okHttpLogging: Boolean,
    /** Hosts whose requests get the encoded public parameters ("pub"). */
    val pubParamHosts: List<String>,
    /** Source of the install channel and uuid parameters; null leaves the parameters off. */
    val paramFetcher: ParamFetcher?,
    /** Requests to the host Retrofit was built with are sent to this URL instead. */
    var baseUrl: String,
    val converterFactories: List<Converter.Factory>
) {
    class Builder {
        private var okHttpLogging = false
        private var pubParamHosts: List<String> = emptyList()
        private var paramFetcher: ParamFetcher? = null
        private var baseUrl: String? = null
        private var converterFactories: List<Converter.Factory> = emptyList()

        fun okHttpLogging(enabled: Boolean): Builder = apply { okHttpLogging = enabled }

        /**
         * The host list and its fetcher are set together, so a config with public-parameter hosts
         * always has a non-null source for them.
         */
        fun enablePublicParam(hosts: List<String>, fetcher: ParamFetcher): Builder = apply {
            pubParamHosts = hosts
            paramFetcher = fetcher
        }

        fun setBaseUrl(url: String): Builder = apply { baseUrl = url }

        fun setConverterFactories(factories: List<Converter.Factory>): Builder = apply { converterFactories = factories }

        /**
         * Throws IllegalStateException with message "baseUrl == null" if setBaseUrl was never
         * called; otherwise logging defaults to false and both lists default to empty.
         */
        fun build(): OkNetworkConfig = OkNetworkConfig(
            okHttpLogging,
            pubParamHosts,
            paramFetcher,
            checkNotNull(baseUrl) { "baseUrl == null" },
            converterFactories
        )
    }
}
