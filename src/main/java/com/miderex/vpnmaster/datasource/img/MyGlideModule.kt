/*
 * Configures the app's Glide instance. Image URLs are fetched through the shared OkHttp client
 * from ApiClient, and AppInfo models load as Drawables through AppIconModelLoaderFactory. Every
 * request defaults to RGB_565 decoding, and the memory cache, bitmap pool and disk cache each get
 * a fixed size. Connectivity monitors are backed by the NetworkRepository singleton, with Glide's
 * listener registered on the main thread before the monitor is returned.
 */
package com.miderex.vpnmaster.datasource.img

import android.content.Context
import android.graphics.drawable.Drawable
import com.miderex.vpnmaster.home.model.AppInfo
import kotlinx.coroutines.Dispatchers
import app.ads.CoroutineUtils
import app.icon.AppIconModelLoaderFactory
import app.datasource.net.ConnectivityListenerRegistrar
import app.datasource.net.NetworkRepository
import app.datasource.net.okhttp.ApiClient
import java.io.InputStream

/**
 * Turns the two Glide-setup methods below into a module; isManifestParsingEnabled() returning
 * false stops the manifest scan noted there.
 */
class MyGlideModule : com.bumptech.glide.module.AppGlideModule() {
    @Override
    override fun isManifestParsingEnabled(): Boolean {
        return false // 关闭清单解析
    }

    /**
     * replace removes Glide's default GlideUrl loader, so no other HTTP stack handles URLs; append
     * adds the AppInfo loader after the existing ones.
     */
    @Override
    override fun registerComponents(context: Context, glide: com.bumptech.glide.Glide, registry: com.bumptech.glide.Registry) {
        // 1. replace the url loader;
        registry.replace(
            com.bumptech.glide.load.model.GlideUrl::class.java,
            InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(ApiClient.okHttpClient())
        )

        // 2. add custom icon load;
        registry.append(AppInfo::class.java, Drawable::class.java, AppIconModelLoaderFactory())
    }


    @Override
    override fun applyOptions(context: Context, builder: com.bumptech.glide.GlideBuilder) {
        // 1. modify decode format;
        var requestOptions = com.bumptech.glide.request.RequestOptions()
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000×1000 image takes about 2 MB
        // rather than 4 MB; PREFER lets Glide keep ARGB_8888 when the image needs alpha.
        requestOptions = requestOptions.set(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT, com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
        requestOptions = requestOptions.set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT,
            com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565) as com.bumptech.glide.request.RequestOptions

        builder.setDefaultRequestOptions(requestOptions)


        // 2. memory cache and bitmap pool size
        val memoryCacheSize = 30 * 1024 * 1024L
        // 30 * 1024 * 1024 = 31,457,280 bytes; the pool gets the same size, so the two can hold up
        // to 60 MiB together.
        builder.setMemoryCache(com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCacheSize))
        builder.setBitmapPool(com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(memoryCacheSize))

        // 3. disk cache
        val externalCacheDiskCacheFactory =
            com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024)
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in the app's internal cache directory.
        builder.setDiskCache(externalCacheDiskCacheFactory)

        builder.setConnectivityMonitorFactory(NetworkMonitorFactory())

    }

    class NetworkMonitorFactory : com.bumptech.glide.manager.ConnectivityMonitorFactory {
        @Override
        override fun build(context: Context, listener: com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener): com.bumptech.glide.manager.ConnectivityMonitor {
            val networkRepository = NetworkRepository.getInstance()
            // registers the listener on the main dispatcher before returning the monitor
            CoroutineUtils.runBlocking(
                Dispatchers.Main.immediate,
                ConnectivityListenerRegistrar(networkRepository, listener)
            )
            // The repository itself is the monitor, so every call returns the same singleton.
            return networkRepository
        }

    }
}
