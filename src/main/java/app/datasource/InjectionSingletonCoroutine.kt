package app.datasource

import app.datasource.net.okhttp.RetrofitInstanceJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun injectionSingletonCoroutine(): RetrofitInstanceJob {
    // RetrofitInstanceJob is built on the IO dispatcher, off the caller's thread.
    return GlobalScope.async(Dispatchers.IO) { RetrofitInstanceJob() }.await()
}
