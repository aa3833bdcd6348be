/*
 * A ConstraintLayout that reports its parent's top inset through InsetOwner, or 0 when the parent
 * is not one. It installs InsetsPassthroughListener as its window-insets listener and asks for
 * insets to be applied again after every measure pass.
 */
package com.miderex.vpnmaster.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.ui.animation.InsetTopProvider as InsetOwner
import app.ui.animation.InsetsPassthroughListener

class OkConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), InsetOwner {

    override fun getInsetTop(): Int =
        (parent as? InsetOwner)?.insetTop ?: 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsPassthroughListener.INSTANCE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        requestApplyInsets()
    }
}
