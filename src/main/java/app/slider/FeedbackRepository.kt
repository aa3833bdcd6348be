package app.slider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.datasource.firebase.FirebaseRepository
import app.remote.api.FeedbackApi
import com.miderex.vpnmaster.slider.model.FeedbackData
import com.miderex.vpnmaster.slider.model.FeedbackFileResponse
import com.miderex.vpnmaster.slider.model.FeedbackTextResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue

class FeedbackRepository(private val api: FeedbackApi) {
    companion object {
        private val TAG = FeedbackRepository::class.java.simpleName

        private var instance: FeedbackRepository? = null
    }

    /**
     * The retry loop checks this flag once per cycle, so clearing it stops the loop after the
     * current item or delay.
     */
    var active = true
    private var backoffIndex = 0
    /**
     * Each item holds an attempt count starting at 0, the pending upload result and the upload
     * that a retry starts again.
     */
    internal val retryQueue = ConcurrentLinkedQueue<Triple<Int, Deferred<FeedbackFileResponse?>, () -> Deferred<FeedbackFileResponse?>>>()

    /**
     * back-off delays in seconds, multiplied by `1000`, used while the retry queue is empty
     *
     * at each empty cycle `backoffIndex` is incremented until it reaches its maximum [powerBase.lastIndex],
     * a non empty queue resets it to `0`; the loop runs until [active] becomes false
     *
     * a failed queue item is added again while it has been tried fewer than 3 times, otherwise it is dropped after a 2 second delay
     * */
    private val powerBase = arrayListOf<Int>(1, 2, 4, 8)
    init {
        // The loop runs in GlobalScope, so it is tied to no lifecycle and outlives any caller.
        GlobalScope.launch(Dispatchers.IO) {
            while (active)if (retryQueue.isNotEmpty()) {
                backoffIndex=0
                // A null or unsuccessful response starts the upload again and puts it back with its
                // count raised by one.
                retryQueue.poll()?.run {
                    /* subject to a hard retry delay */
                    if (this.first >= 3) delay(2000)
                    else this.second.await().takeIf { it?.isSuccessful == true }?:retryQueue.add(Triple(this.first + 1, this.third(), this.third))
                }
            }else{
                /* back-off cycles as the queue remains empty */
                backoffIndex=if (backoffIndex >= powerBase.lastIndex) powerBase.lastIndex else backoffIndex+1
                delay(timeMillis = powerBase[backoffIndex]*1000L)
            }
        }
    }
    /**
     * feedback key from remote config
     */
    private val feedbackUrl = FirebaseRepository
        .getInstance().getConfigValue("base_feedback_url").orEmpty() + "/feedback"

    /**
     * file upload key from remote config
     */
    private val uploadUrl = FirebaseRepository
        .getInstance().getConfigValue("base_feedback_url").orEmpty() + "/upload"

    /**
     * submit feedback [FeedbackData]
     * request url [feedbackUrl]
     * */
    suspend fun sendFeedbackText(feedbackData: FeedbackData) = try {
        // Any exception is turned into null, so callers see null rather than a failure.
        api.submitFeedbackText(feedbackUrl, feedbackData.email, feedbackData.toSuggestionJson())
    } catch (e: Exception) {
        null
    }

    /**
     * uploads the picture read from [stream] as a JPEG to [uploadUrl], the pending request is added to [retryQueue]
     * */
    suspend fun uploadFeedbackPictureInternal(stream: InputStream, requestId: String, fileName: String) {
        // The picture is encoded once; each attempt sends the same bytes.
        val jpeg = GlobalScope.async {
            val os = ByteArrayOutputStream()
            // An undecodable stream makes decodeStream return null, and the resulting
            // exception yields a null result; JPEG quality is 50.
            BitmapFactory.decodeStream(stream).compress(Bitmap.CompressFormat.JPEG, 50, os)
            os.toByteArray()
        }
        // The upload starts at once in GlobalScope and this function returns without awaiting it.
        val upload = {
            GlobalScope.async {
                try {
                    val taskId = MultipartBody.Part.createFormData("taskid", requestId)
                    val bytes = jpeg.await()
                    val image = MultipartBody.Part.createFormData("image", fileName, bytes.toRequestBody())
                    api.submitFeedbackFile(uploadUrl, taskId, image)
                } catch (error: Exception) {
                    null
                }
            }
        }
        // New uploads enter the queue with attempt count 0.
        retryQueue.add(Triple(0, upload(), upload))
    }
}
