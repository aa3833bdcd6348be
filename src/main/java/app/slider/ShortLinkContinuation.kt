package app.slider

import android.net.Uri
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope

class ShareRepository() {

    /**
     * waits for the short link delivered through [channel]
     */
    private suspend fun getShortLink(channel: ReceiveChannel<Uri>): Uri {
        // Suspends until one Uri arrives; receive throws if the channel is closed.
        val shortLink = coroutineScope { channel.receive() }
        return shortLink
    }

}
