/*
 * Sets up networking once: init stores the config and context in NetworkEnvironment, and
 * getRetrofit returns RetrofitHolder's Retrofit, throwing IllegalStateException if init was never
 * called.
 */
package com.miderex.network

import android.content.Context
import androidx.annotation.Keep
import app.network.NetworkEnvironment
import app.network.api.RetrofitHolder
import retrofit2.Retrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@Keep
object NetworkManager {
    private val initLock = AtomicBoolean(false)

    suspend fun getRetrofit(): Retrofit {
        if (!initLock.get()) {
            throw IllegalStateException("You must call NetworkManager.init() first!")
        }

        return RetrofitHolder.retrofit as Retrofit
    }

    fun init(context: Context, config: OkNetworkConfig) {
        // compareAndSet lets only the first caller store config and context; later calls, even
        // with a different config, are ignored.
        if (initLock.compareAndSet(false, true)) {
            NetworkEnvironment.config = config
            NetworkEnvironment.context = context

            // Build the lazily created Retrofit instance in the background
            GlobalScope.launch(Dispatchers.IO) { getRetrofit() }
        }
    }
}
