package com.miderex.vpnmaster.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import app.pool.AppUtils

/**
 * A RelativeLayout row with rounded corners that casts a soft shadow (elevation on a rounded
 * outline), as the "auto select" row on the server list uses.
 */
class ShadowRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val cornerRadius = AppUtils.dpToPx(context, 8f)

    init {
        if (background == null) {
            setBackgroundColor(Color.WHITE)
        }
        elevation = AppUtils.dpToPx(context, 4f)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
