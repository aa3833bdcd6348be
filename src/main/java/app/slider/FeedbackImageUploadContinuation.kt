/*
 * Hands each picture stream in the shared feedback data, keyed by file name, to the repository's
 * upload path under one request id, then empties that picture map.
 */
package app.slider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miderex.vpnmaster.slider.model.FeedbackData
import kotlinx.coroutines.launch

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository, private val feedbackData: FeedbackData) : ViewModel() {

    private fun uploadFeedbackImage(requestId: String) {
        viewModelScope.launch {
            feedbackData.pictures.forEach { item ->
                feedbackRepository.uploadFeedbackPictureInternal(item.value, requestId, item.key)
            }
            // This runs once every picture is queued for upload, not once the uploads finish.
            feedbackData.pictures.clear()
        }
    }

}
