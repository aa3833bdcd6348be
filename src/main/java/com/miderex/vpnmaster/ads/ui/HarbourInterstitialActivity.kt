/*
 * Shows a full-screen interstitial built from an OkInterstitialAd passed in the launching Intent,
 * filling title, description, button, logo and background views and giving each a click listener.
 * The companion map links ads to AdEntryHolders across instances. Closing via the close icon or
 * back runs destroyAd, which notifies the mapped holder's listeners and removes the ad from the
 * map.
 */
package com.miderex.vpnmaster.ads.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.pool.AppUtils
import app.ads.AdEntryHolder
import app.ads.loading.ImageLoadListener
import app.analysis.BuryingPoint
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.ads.model.OkInterstitialAd
import unnamed.AdClickListener
import unnamed.InterstitialAdClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@Keep
class HarbourInterstitialActivity : BaseActivity() {

  companion object {
    private val TAG = HarbourInterstitialActivity::class.java.simpleName
    /**
     * Keyed by the ad object, so lookups rely on OkInterstitialAd equality; this class only reads
     * and removes entries, so an ad with no entry dismisses without notifying anyone.
     */
    var listeners = HashMap<OkInterstitialAd, AdEntryHolder>()
  }

  var ad: OkInterstitialAd? = null
  var type: Int = 0
  var sid: String = ""

  /**
   * For the current ad's holder, each listener gets onDismiss, then onAdLoaded with the entry, and
   * is then removed from the entry; the map entry is dropped last.
   */
  private fun destroyAd() {
    ad?.let {
      val entry = listeners[it]
      entry?.let {
        it.entry.listeners.forEach { listener ->
          listener.onDismiss()
          listener.onAdLoaded(it.entry)
          it.entry.removeListener(listener)
        }
      }
      listeners.remove(it)
    }

  }

  private fun initViews(ad: OkInterstitialAd?, rootView: View) {
    // DATA keeps the fetched source data in the disk cache rather than the rounded or resized
    // results.
    val requestOption = DiskCacheStrategy.DATA

    val titleView = rootView.findViewById<TextView>(R.id.texttitle);
    titleView?.text = ad?.title
    titleView?.setOnClickListener(InterstitialAdClickListener(0, this, ad))

    val logoView = rootView.findViewById<ImageView>(R.id.imagelogo);
    // The logo stays hidden when there is no logo view; otherwise it is made visible once the
    // Glide load is started.
    logoView?.visibility = View.GONE
    logoView?.let {


      Glide.with(logoView).asDrawable()
          .load(ad?.logo)
          .diskCacheStrategy(requestOption)
          .transform(RoundedCorners(AppUtils.dpToPx(logoView.context, 4f).toInt()))
          .into(logoView)

      logoView.visibility = View.VISIBLE
      logoView.scaleType = ImageView.ScaleType.FIT_CENTER
      logoView.setOnClickListener(AdClickListener(2, this, ad, logoView))
    }


    val descView = rootView.findViewById<TextView>(R.id.textdesc);
    descView?.text = ad?.desc
    descView?.setOnClickListener(InterstitialAdClickListener(1, this, ad))

    val clickView = rootView.findViewById<Button>(R.id.textnext);
    clickView?.text = ad?.bttxt
    clickView?.setOnClickListener(InterstitialAdClickListener(2, this, ad))

    val bgView = rootView.findViewById<ImageView>(R.id.imagebg);
    bgView?.let {

      Glide.with(bgView).asDrawable()
          .load(ad?.bgurl)
          .diskCacheStrategy(requestOption)
          // drop any listener already on the request before adding ours
          .listener(null)
          .addListener(ImageLoadListener(this, ad, bgView) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
          .into(bgView)

      bgView.setOnClickListener(AdClickListener(3, this, ad, bgView))

    }

    val closeView = rootView.findViewById<ImageView>(R.id.imageclose);
    // destroyAd runs before finish, so listeners hear about the dismissal while the activity is
    // still alive.
    closeView?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        destroyAd()
        finish()
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    transparentStatusBar(false, false)
    setContentView(R.layout.layout_interstitial)

    // type and sid fall back to 0 and an empty string; a missing ad leaves null text and Glide
    // loads with a null model.
    type = intent.getIntExtra("type", 0)
    sid = intent.getStringExtra("sid") ?: ""
    ad = intent.getParcelableExtra("ad")

    val rootView = findViewById<CoordinatorLayout>(R.id.cl_custom_interstitial_root)
    // Throws if the layout has no view with this root id.
    initViews(ad, rootView!!)
  }

  override fun onResume() {
    super.onResume()
  }


  private fun onAdClick() {
    ad?.let {
      val entry = listeners[it]
      entry?.let { entry ->
        BuryingPoint.logPair(
            entry.entry.layoutPosition,
            entry.entry.adsType
        )

      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // destroyAd runs after super, which has already begun finishing the activity.
    destroyAd()
  }

  override fun onDestroy() {
    super.onDestroy()

  }


}
