package app.slider

import com.miderex.vpnmaster.slider.model.FeedbackTextResponse

/**
 * Posts whatever sendFeedbackText returns, null included.
 */
suspend fun FeedbackViewModel.uploadFeedbackText() {
    val uploadedApp: FeedbackTextResponse? = feedbackRepository.sendFeedbackText(feedbackData)
    feedbackTextResponse.j(uploadedApp)
}
