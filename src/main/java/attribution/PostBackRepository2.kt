/*
 * Asks the promotion server, through the shared default Retrofit client, for the click id tied to
 * an advertising id. The singleton comes from ClickIdApiProvider and is built lazily on first
 * access.
 */
package attribution

import android.content.Context
import com.miderex.attribution.ChannelManager
import com.miderex.attribution.ClickIdInfo

/**
 * Looks up the click id a promotion server recorded for this device's advertising id.
 */
class PostBackRepository2 {

	/**
	 * Returns the click id, or null when the server has none (non-zero "e") or cannot be reached.
	 */
	suspend fun fetchClickId(context: Context, url: String, gaid: String): String? {
		// The app's package name tells the server which product asks.
		val tag = context.packageName
		return try {
			val api = ChannelManager.getDefaultRetrofit(context).create(ClickIdApi::class.java)
			val info: ClickIdInfo? = api.fetchClickId(url, gaid, tag)
			// Only a body with errno 0 counts: errno 1 or a null body both give null, the same
			// result as a network failure.
			if (info != null && info.errno == 0) info.clickId else null
		} catch (e: Exception) {
			null
		}
	}

	companion object {
		val instance: PostBackRepository2 by lazy { ClickIdApiProvider.INSTANCE.invoke() as PostBackRepository2 }
	}
}
