/*
 * Shows the language picker fragment under a back arrow that simply finishes this activity. It
 * also exposes a HomeViewModel built through viewModelFactory.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.home.HomeViewModel
import app.ads2.BaseActivity
import app.feedback.ui.LanguageFragment

class LanguageActivity : BaseActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * viewModels returns a lazy delegate, so this field holds the Lazy itself. The model is
     * created the first time its value is read.
     */
    @JvmField val viewModel = viewModels<HomeViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val back = findViewById<ImageView>(R.id.iv_nav)
        back.drawable?.let {
            it.isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            finish()
        }

        // Skipped on restore, because the fragment manager re-adds the existing fragment itself.
        if (savedInstanceState == null) {
            val languageFragment = LanguageFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, languageFragment, languageFragment.fragmentTag).commit()
        }
    }
}
