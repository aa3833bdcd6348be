package com.miderex.vpnmaster.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import app.ui.animation.CollapsingInsetsListener
import app.ui.animation.InsetTopProvider
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * A collapsing toolbar that remembers the top system inset it was given, so children can read it
 * like the other Ok* layouts.
 */
class OkCollapsingToolbarLayout(context: Context, attrs: AttributeSet?) :
    CollapsingToolbarLayout(context, attrs), InsetTopProvider {

    @JvmField
    var insetTop: Int = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, CollapsingInsetsListener(this))
    }

    override fun getInsetTop(): Int = insetTop
}
