package com.miderex.vpnmaster.datasource.img

import android.content.Context
import android.graphics.drawable.Drawable
import com.miderex.vpnmaster.home.model.AppInfo
import e2.a.g3.s
import app.ads.CoroutineUtils
import app.icon.AppIconModelLoaderFactory
import app.datasource.net.ConnectivityListenerRegistrar
import app.datasource.net.NetworkRepository
import app.datasource.net.okhttp.ApiClient
import java.io.InputStream

/**
 * Turns the two Glide-setup methods below into a module; c() returning false stops the manifest
 * scan noted there.
 */
class MyGlideModule : z1.b.a.y.a() {
    @Override
    override fun c(): Boolean {
        return false // 关闭清单解析
    }

    @Override
    override fun a(context: Context, glide: z1.b.a.d, registry: z1.b.a.o) {
        // 1. replace the url loader;
        registry.i(
            z1.b.a.w.x.b0::class.java,
            InputStream::class.java,
            z1.b.a.v.a.b.a(ApiClient.okHttpClient())
        )

        // 2. add custom icon load;
        registry.c(AppInfo::class.java, Drawable::class.java, AppIconModelLoaderFactory())
    }


    @Override
    override fun b(context: Context, builder: z1.b.a.g) {
        // 1. modify decode format;
        var requestOptions = z1.b.a.a0.e()
        requestOptions = requestOptions.r(z1.b.a.w.y.d.y.f, z1.b.a.w.b.PREFER_RGB_565)
        requestOptions = requestOptions.r(z1.b.a.w.y.h.o.a,
            z1.b.a.w.b.PREFER_RGB_565) as z1.b.a.a0.e

        // Assigned after both r calls, so the builder gets the options with both PREFER_RGB_565
        // entries.
        builder.k = z1.b.a.f(builder, requestOptions)


        // 2. memory cache and bitmap pool size
        val memoryCacheSize = 30 * 1024 * 1024L
        // Both fields get the same 30 * 1024 * 1024 = 31,457,280 bytes; changing memoryCacheSize
        // resizes both.
        builder.e = z1.b.a.w.w.d1.j(memoryCacheSize)
        builder.c = z1.b.a.w.w.c1.m(memoryCacheSize)

        // 3. disk cache
        val externalCacheDiskCacheFactory =
            z1.b.a.w.w.d1.i(context, 100 * 1024 * 1024)
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.h = externalCacheDiskCacheFactory

        builder.j = NetworkMonitorFactory()

    }

    class NetworkMonitorFactory : z1.b.a.x.e {
        @Override
        override fun a(context: Context, listener: z1.b.a.x.c): z1.b.a.x.d {
            val networkRepository = NetworkRepository.getInstance()
            // registers the listener on the main dispatcher before returning the monitor
            CoroutineUtils.runBlocking(
                (s.b as e2.a.d3.c).b,
                ConnectivityListenerRegistrar(networkRepository, listener)
            )
            // runBlocking returns only when registration ends, so the listener is attached before
            // this instance comes back.
            return networkRepository
        }

    }
}
