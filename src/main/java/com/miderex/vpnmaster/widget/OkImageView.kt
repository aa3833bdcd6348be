/*
 * An ImageView that reports its parent's top inset through InsetOwner, or 0 otherwise. It uses
 * InsetsPassListener as its window-insets listener and requests insets again after every measure
 * pass.
 */
package com.miderex.vpnmaster.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.ui.animation.InsetTopProvider as InsetOwner
import app.ui.animation.InsetsPassListener

class OkImageView(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs, 0), InsetOwner {

    override fun getInsetTop(): Int =
        (parent as? InsetOwner)?.insetTop ?: 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsPassListener.INSTANCE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        requestApplyInsets() // 请求重新调用dispatchApplyWindowInsets
    }
}
