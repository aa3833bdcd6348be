package com.miderex.attribution

import android.os.Bundle

/** Told the results of attribution: the Kochava answer and the final install channel. */
interface ChannelListener {
    /** A Kochava attribution with a non-empty channel ("channel", "sub_channel", "type" 2). */
    fun onGetKochava(bundle: Bundle)

    /** The resolved install channel ("type", "channel", "sub_channel"); called once per process. */
    fun onGetChannel(bundle: Bundle)
}
