package app.datasource.net.okhttp

import android.net.Uri
import app.datasource.firebase.FirebaseRepository
import app.datasource.net.BaseUrl as ApiUrls
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.jvm.internal.Ref

class EncryptedResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Get base URL and check if request is to the same host
        val baseUrl = FirebaseRepository.getInstance().baseUrl
        // The cached URL is reused only while it still starts with the current baseUrl; otherwise
        // the base is rebuilt with a trailing "/" appended if missing, then cached.
        val httpsBaseUrl = ApiUrls.cachedBaseUrl.takeIf { it?.startsWith(baseUrl) == true } ?: StringBuilder(baseUrl).apply {
            if (!endsWith("/")) append("/")
        }.toString().also { ApiUrls.cachedBaseUrl = it }

        val baseHost = Uri.parse(httpsBaseUrl).host
        if (originalRequest.url.host != baseHost) {
            return chain.proceed(originalRequest)
        }

        // Execute request
        val response = chain.proceed(originalRequest)

        // Only decrypt if response has encrypted content type
        val contentType = response.headers["Content-Type"]
        // Exact string match, so a Content-Type carrying extra parameters passes through without
        // decryption.
        if (contentType != "application/lightsail-encrypted") {
            return response
        }

        // Get encrypted body
        val encryptedBody = response.body?.bytes()
            ?: return response

        // Decrypt using PackageSignatureHelper
        val decryptedJson = Ref.ObjectRef<String>().apply { element = "" }
        // Blocks the calling OkHttp thread until decryption finishes; a null result becomes an
        // empty JSON body.
        runBlocking {
            BodyDecryptCoroutine(decryptedJson, encryptedBytes = encryptedBody).invoke()
        }

        // Return new response with decrypted body and correct Content-Type
        return response.newBuilder()
            .body(decryptedJson.element.trim().toResponseBody("application/json;charset=utf-8".toMediaType()))
            .header("Content-Type", "application/json;charset=utf-8")
            .build()
    }
}
