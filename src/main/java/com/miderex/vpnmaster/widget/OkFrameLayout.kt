/*
 * A FrameLayout that reports its parent's top inset through InsetOwner, or 0 when the parent is
 * not one. It installs InsetsIgnoreListener as its window-insets listener, and each onMeasure asks
 * for another insets dispatch.
 */
package com.miderex.vpnmaster.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.ui.animation.InsetTopProvider as InsetOwner
import app.ui.animation.InsetsIgnoreListener

class OkFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), InsetOwner {

    override fun getInsetTop(): Int {
            val parent = this.parent
            return if (parent is InsetOwner) parent.insetTop else 0
        }

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsIgnoreListener.INSTANCE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        requestApplyInsets() // 请求重新调用dispatchApplyWindowInsets
    }
}
