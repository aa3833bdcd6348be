/*
 * Fetches the channel through the repository, then resets its fetchStarted flag; if the fetch
 * throws, the flag is left as it was.
 */
package attribution

import android.content.Context
import com.miderex.attribution.ChannelListener

class ChannelInitCoroutine(private val repository: ChannelFetcher, private val context:Context,private val listener: ChannelListener){
	suspend operator fun invoke(){
		repository.fetchChannel(context,listener)
		repository.fetchStarted.getAndSet(false)
	}
}
