/*
 * Shows an AdMob unified native ad as a full-screen interstitial. onCreate reads a key from the
 * Intent and removes the matching AdItem from AdRegistry, so a registered item is taken out when
 * it is shown. The activity finishes right away when the key is empty, no item is found, or the
 * headline is null or empty. initViews binds provider 0 through NativeAdBinder, and both close and
 * back call destroy on the item.
 */
package com.miderex.vpnmaster.ads.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import app.ads.AdItem
import app.ads.nativeview.AdRegistry
import app.ads.nativeview.NativeAdBinder
import app.ads2.BaseActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.widget.OkFrameLayout

@Keep
class NativeInterstitialActivity : BaseActivity() {

    companion object {
        private val TAG = NativeInterstitialActivity::class.java.simpleName
    }

    private var key: String = ""
    private var scene: Int = -1
    private var ad: AdItem? = null

    private fun initViews(ad: AdItem, rootView: ViewGroup) {
        when (ad.adsProvider) {
            0 -> {
                val inflater = LayoutInflater.from(rootView.context)
                val nativeView =
                    inflater.inflate(R.layout.layout_inter_admob_unified, rootView, false)
                        .findViewById<View>(R.id.llparentnative)
                // The view is inflated without attaching; the binder receives it together with
                // rootView and scene.
                NativeAdBinder.bindNativeAdView(scene, rootView, nativeView as UnifiedNativeAdView, ad.adObject as UnifiedNativeAd, false, null)
            }
            else -> {
                // Any provider other than 0 throws, ending onCreate with an exception.
                throw IllegalStateException("unsupported ads provider")
            }
        }


        val close = findViewById<ImageView>(R.id.imageclose);
        close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // finish comes first, then the item is destroyed.
                finish()

                ad.destroy()
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transparentStatusBar(false, null)
        key = intent.getStringExtra("key") ?: ""
        scene = intent.getIntExtra("scene", -1)
        if (TextUtils.isEmpty(key)) {
            finish()
        } else {
            ad = AdRegistry.entries.remove(key)
            // Casts adObject to UnifiedNativeAd before any provider check; a rejected item is
            // already out of the registry when the activity finishes.
            if (ad != null && (ad?.adObject as UnifiedNativeAd).headline != null && (ad?.adObject as UnifiedNativeAd).headline != "") {
                setContentView(R.layout.layout_native_interstitial)
                val rootView = findViewById<OkFrameLayout>(R.id.fl_ads)
                initViews(ad!!, rootView!!)
            } else finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ad?.destroy()
    }


}
