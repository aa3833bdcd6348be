package app.slider

import com.miderex.vpnmaster.slider.model.FeedbackTextResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Posts whatever sendFeedbackText returns, null included.
 */
suspend fun FeedbackViewModel.uploadFeedbackText() {
    val uploadedApp: FeedbackTextResponse? = feedbackRepository.sendFeedbackText(feedbackData)
    feedbackTextResponse.value = uploadedApp
}

/**
 * Sends the feedback text of [viewModel]; FeedbackFragment starts it on the main dispatcher.
 */
class FeedbackUploadCoroutine(private val viewModel: FeedbackViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.uploadFeedbackText()
}

/**
 * Uploads every picture of [viewModel]'s feedback under the task id the text upload returned,
 * then empties the picture map; the uploads themselves keep running in the repository.
 */
class FeedbackImageUploadContinuation(
    private val viewModel: FeedbackViewModel,
    private val requestId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for ((fileName, stream) in viewModel.feedbackData.pictures) {
            viewModel.feedbackRepository.uploadFeedbackPictureInternal(stream, requestId, fileName)
        }
        viewModel.feedbackData.pictures.clear()
    }
}
