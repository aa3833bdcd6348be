/*
 * Each call builds a new service proxy from the Retrofit instance that Singletons holds.
 */
package app.datasource

import retrofit2.Retrofit

/** Creates Retrofit API services on the app's shared Retrofit (Singletons). */
object ServiceCreator {
    fun <T> create(service: Class<T>): T = Singletons.get(Retrofit::class.java).create(service)
}
